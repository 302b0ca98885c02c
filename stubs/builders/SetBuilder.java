// Stand-in (declarations only) for a Kotlin standard library internal class, used by unreachable code.
package builders;

public class SetBuilder {
    public MapBuilder backing;
}
