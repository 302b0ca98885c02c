// Stand-in (declarations only) for a Play Billing internal class, used by unreachable code.
package logging;

public class BillingLogger {
    public static void logInfo(String tag, String message) { throw new UnsupportedOperationException("stand-in"); }

    public static void logWarning(String tag, String message) { throw new UnsupportedOperationException("stand-in"); }

    public static void logException(String tag, String message, Throwable thrown) { throw new UnsupportedOperationException("stand-in"); }
}
