// Stand-in (declarations only) for a Google Mobile Ads internal class under an invented name, used by unreachable code.
package app.ads.core;

import android.content.Context;

public class AdRuntime {
    public static AdRuntime instance;
    public Utils utils;

    public interface Utils {
        void ping(Context context, String userAgent, String url);
    }
}
