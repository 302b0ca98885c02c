// Stand-in (declarations only) for a Firebase internal class, used by unreachable code.
package app.core;

public class AppInstance {
    public String name;
    public Options options;

    public void ensureNotDeleted() { throw new UnsupportedOperationException("stand-in"); }

    public static class Options {
        public String apiKey;
    }
}
