// Stand-in (declarations only) for a Google Analytics for Firebase (Measurement) internal class, used by unreachable code.
package measurement;

public class MeasurementService {
    public void checkInitialized() { throw new UnsupportedOperationException("stand-in"); }

    public Scheduler getScheduler() { throw new UnsupportedOperationException("stand-in"); }

    public void checkReady() { throw new UnsupportedOperationException("stand-in"); }

    public ConsentSettings getConsentSettings(String packageName) { throw new UnsupportedOperationException("stand-in"); }

    public Logger getLogger() { throw new UnsupportedOperationException("stand-in"); }

    public void storeConsentSettings(String packageName, ConsentSettings consent) { throw new UnsupportedOperationException("stand-in"); }

    public void handleAppMetadata(AppMetadata metadata) { throw new UnsupportedOperationException("stand-in"); }

    public static class Scheduler {
        public void checkOnThread() { throw new UnsupportedOperationException("stand-in"); }
    }

    public static class Logger {
        public LogLevel verbose;
    }

    public static class LogLevel {
        public void log(String format, Object arg, String message) { throw new UnsupportedOperationException("stand-in"); }
    }
}
