// Stand-in (declarations only) for a Kotlin standard library internal class, used by unreachable code.
package builders;

public class MapBuilder {
    public boolean isReadOnly;

    public void checkIsMutable() { throw new UnsupportedOperationException("stand-in"); }
}
