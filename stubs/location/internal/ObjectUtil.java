// Stand-in (declarations only) for a Google Play services internal class under an invented name, used by unreachable code.
package location.internal;

public class ObjectUtil {
    public static boolean equal(Object a, Object b) { throw new UnsupportedOperationException("stand-in"); }
}
