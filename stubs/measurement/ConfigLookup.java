// Stand-in (declarations only) for a Google Analytics for Firebase (Measurement) internal class, used by unreachable code.
package measurement;

public class ConfigLookup {
    public Host host;

    public static class Host {
        public Settings settings;

        public AppInfo getAppInfo() { throw new UnsupportedOperationException("stand-in"); }
    }

    public interface Settings {
        Object lookup(String key, Object setting);
    }

    public interface AppInfo {
        String getKey();
    }
}
