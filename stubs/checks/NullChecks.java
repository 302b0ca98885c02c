// Stand-in (declarations only) for a Kotlin standard library internal class, used by unreachable code.
package checks;

public class NullChecks {
    public static void checkExpressionNotNull(Object value, String expression) { throw new UnsupportedOperationException("stand-in"); }
}
