// Stand-in (declarations only) for a Kotlin standard library internal class, used by unreachable code.
package intrinsics;

public class NullChecks {
    public static void requireParameter(Object value, String name) { throw new UnsupportedOperationException("stand-in"); }

    public static void requireArgument(Object value, String name) { throw new UnsupportedOperationException("stand-in"); }

    public static void requireValue(Object value, String expression) { throw new UnsupportedOperationException("stand-in"); }
}
