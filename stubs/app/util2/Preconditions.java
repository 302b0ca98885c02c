// Stand-in (declarations only) for a Google Play services internal class under an invented name, used by unreachable code.
package app.util2;

public class Preconditions {
    public static String checkNotEmpty(String value) { throw new UnsupportedOperationException("stand-in"); }

    public static void checkArgument(String message, boolean condition) { throw new UnsupportedOperationException("stand-in"); }

    public static Object checkNotNull(Object value) { throw new UnsupportedOperationException("stand-in"); }
}
