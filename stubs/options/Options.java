// Stand-in (declarations only) for a Glide internal class, used by unreachable code.
package options;

public class Options {
}
