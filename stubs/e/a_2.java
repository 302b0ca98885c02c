// Stand-in (declarations only) for a Kotlin standard library internal class, used by unreachable code.
package e;

public class a_2 {
    public static String b(String prefix, int value) { throw new UnsupportedOperationException("stand-in"); }
}
