// Stand-in (declarations only) for a Glide internal class, used by unreachable decompiled code.
package options;

public class Options {
}
