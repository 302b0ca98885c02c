// Stand-in (declarations only) for an obfuscated Google Play services internal class, used by unreachable code.
package y6;

public class i_2 {
    public static y5.d_2[] c;
}
