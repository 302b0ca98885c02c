// Stand-in (declarations only) for a Google Mobile Ads internal class under an invented name, used by unreachable code.
package app.ipc;

import android.content.Context;

public class PingTask {
    public PingTask(Context context, String userAgent, String url) { throw new UnsupportedOperationException("stand-in"); }

    public void start() { throw new UnsupportedOperationException("stand-in"); }
}
