// Stand-in (declarations only) for a Tink crypto internal class, used by unreachable code.
package common;

public class FipsMode {
    public static boolean isCompatible(int level) { throw new UnsupportedOperationException("stand-in"); }
}
