// Stand-in (declarations only) for a Kotlin standard library internal class, used by unreachable code.
package pf;

public class j_2 {
    public static void e(Object value, String expression) { throw new UnsupportedOperationException("stand-in"); }

    public static void f(Object value, String paramName) { throw new UnsupportedOperationException("stand-in"); }
}
