// Stand-in (declarations only) for a Kotlin standard library internal class, used by unreachable code.
package checks;

public class Checks {
    public static Object notNull(Object value) { throw new UnsupportedOperationException("stand-in"); }
}
