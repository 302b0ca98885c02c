// Stand-in (declarations only) for an obfuscated Google Play services internal class, used by unreachable code.
package y5;

import android.os.Parcelable;

public class d_2 implements Parcelable {
    public static Parcelable.Creator<d_2> CREATOR;
    public String a;

    public long r0() { throw new UnsupportedOperationException("stand-in"); }

    @Override
    public int describeContents() { throw new UnsupportedOperationException("stand-in"); }

    @Override
    public void writeToParcel(android.os.Parcel parcel, int flags) { throw new UnsupportedOperationException("stand-in"); }
}
