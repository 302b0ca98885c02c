// Stand-in (declarations only) for a Firebase Cloud Messaging internal class, used by unreachable code.
package app.messaging;

import android.content.Intent;

import com.google.android.gms.tasks.TaskCompletionSource;

public class InAppServiceConnection {
    public static class BindRequest {
        public Intent intent;
        public TaskCompletionSource completion;
    }
}
