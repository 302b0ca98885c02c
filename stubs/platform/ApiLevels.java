// Stand-in (declarations only) for a Google Play services internal class under an invented name, used by unreachable code.
package platform;

public class ApiLevels {
    public static boolean isAtLeastO() { throw new UnsupportedOperationException("stand-in"); }
}
