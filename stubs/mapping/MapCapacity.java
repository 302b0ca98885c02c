// Stand-in (declarations only) for a Kotlin standard library internal class, used by unreachable code.
package mapping;

public class MapCapacity {
    public static int forSize(int expectedSize) { throw new UnsupportedOperationException("stand-in"); }
}
