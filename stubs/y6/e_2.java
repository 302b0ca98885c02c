// Stand-in (declarations only) for an obfuscated Google Play services internal class, used by unreachable code.
package y6;

public abstract class e_2 implements android.os.Parcelable {
}
