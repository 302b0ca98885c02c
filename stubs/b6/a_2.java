// Stand-in (declarations only) for an obfuscated Google Play services internal class, used by unreachable code.
package b6;

public abstract class a_2 implements android.os.Parcelable {
    @Override
    public int describeContents() { throw new UnsupportedOperationException("stand-in"); }
}
