// Stand-in (declarations only) for the WorkManager Logger (work-runtime is not on the class path), used by unreachable code.
package androidx.work;

public abstract class Logger {
    public static Logger get() { throw new UnsupportedOperationException("stand-in"); }

    public static String tagWithPrefix(String tag) { throw new UnsupportedOperationException("stand-in"); }

    public abstract void a(String tag, String message);
}
