// Stand-in (declarations only) for a Google Mobile Ads internal class under an invented name, used by unreachable code.
package app.ads.core;

import android.content.Context;

public class AdHost {
    public Context context;
    public VersionInfo versionInfo;
    public Object loaderConfig;
    public EventReporter eventReporter;

    public static class VersionInfo {
        public String a;
    }

    public interface EventReporter {
        void c(int code, long durationMillis, Throwable error);

        void d(int code, long durationMillis);

        void e(int code, long durationMillis, Object extra, Object error, String detail);
    }
}
