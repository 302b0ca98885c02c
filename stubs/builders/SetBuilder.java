// Stand-in (declarations only) for a Kotlin standard library internal class, used by unreachable decompiled code.
package builders;

public class SetBuilder {
    public MapBuilder backing;
}
