// Stand-in (declarations only) for a Google Play services internal class under an invented name, used by unreachable code.
package app.parcel;

public abstract class ParcelBase implements android.os.Parcelable {
    @Override
    public int describeContents() { throw new UnsupportedOperationException("stand-in"); }
}
