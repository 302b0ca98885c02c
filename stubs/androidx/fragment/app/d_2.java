// Stand-in (declarations only) for a Firebase Cloud Messaging internal class, used by unreachable code.
package androidx.fragment.app;

import android.content.Intent;

import com.google.android.gms.tasks.TaskCompletionSource;

public class d_2 implements Runnable {
    public d_2(app.messaging.IntentProcessingService service, Intent intent, TaskCompletionSource source, int kind) { throw new UnsupportedOperationException("stand-in"); }

    @Override
    public void run() { throw new UnsupportedOperationException("stand-in"); }
}
