// Stand-in (declarations only) for an obfuscated Google Mobile Ads internal class, used by unreachable code.
package androidx.constraintlayout.widget;

public class i_2 {
    public static String m(Object source, String key, Object adUnit) { throw new UnsupportedOperationException("stand-in"); }
}
