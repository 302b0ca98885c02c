// Stand-in (declarations only) for a Google Play services internal class under an invented name, used by unreachable code.
package parcel;

public abstract class ParcelableBase implements android.os.Parcelable {
    @Override
    public int describeContents() { throw new UnsupportedOperationException("stand-in"); }
}
