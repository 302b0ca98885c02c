// Stand-in (declarations only) for a Glide internal class, used by unreachable code.
package engine;

public interface Resource {
}
