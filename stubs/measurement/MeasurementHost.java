// Stand-in (declarations only) for a Google Analytics for Firebase (Measurement) internal class, used by unreachable code.
package measurement;

public class MeasurementHost {
    public Scheduler scheduler;
    public Preferences preferences;
    public EventLogger eventLogger;
    public Log log;

    public static void checkComponent(Object component) { throw new UnsupportedOperationException("stand-in"); }

    public static void checkPreferences(Preferences preferences) { throw new UnsupportedOperationException("stand-in"); }

    public static void checkEventLogger(EventLogger eventLogger) { throw new UnsupportedOperationException("stand-in"); }

    public static class Scheduler {
        public void checkOnWorkerThread() { throw new UnsupportedOperationException("stand-in"); }
    }

    public static class Preferences {
        public StringPreference cachedReferrer;
        public LongPreference cacheTimestamp;
    }

    public static class StringPreference {
        public String get() { throw new UnsupportedOperationException("stand-in"); }

        public void set(String value) { throw new UnsupportedOperationException("stand-in"); }
    }

    public static class LongPreference {
        public long get() { throw new UnsupportedOperationException("stand-in"); }

        public void set(long value) { throw new UnsupportedOperationException("stand-in"); }
    }

    public static class Log {
        public Logger debug;
    }

    public static class Logger {
        public void log(String message) { throw new UnsupportedOperationException("stand-in"); }
    }
}
