/*
 * Accepts intent-delivery requests from the app's own uid only. It runs the intent on the
 * processing service's executor and completes the bind request once that work's task finishes.
 */
package app.messaging;

import android.content.Intent;
import android.os.Binder;
import android.os.Process;
import android.util.Log;

import com.google.android.gms.tasks.TaskCompletionSource;

import concurrent.ListenerExecutor;

public final class IntentBinder extends Binder
{
    public final IntentDelivery service;

    public IntentBinder(final IntentProcessingService.BinderCallback service) {
        this.service = service;
    }

    public final void handleBindIntent(final InAppServiceConnection.BindRequest request) {
        // For in-process calls getCallingUid equals Process.myUid. A call from any other process
        // gets a SecurityException.
        if (Binder.getCallingUid() == Process.myUid()) {
            if (Log.isLoggable("FirebaseMessaging", Log.DEBUG)) {
                Log.d("FirebaseMessaging", "service received new intent via bind strategy");
            }
            final Intent intent = request.intent;
            // The field is typed as the empty IntentDelivery interface. It is cast back to
            // BinderCallback to reach the owning service, and any other implementation would fail
            // this cast.
            final IntentProcessingService intentService = ((IntentProcessingService.BinderCallback)this.service).service;
            final TaskCompletionSource source = new TaskCompletionSource();
            // The work runs on the service's executor, off the binder thread. The completion
            // source is handed along with the intent.
            intentService.executor.execute(new androidx.fragment.app.d_2(intentService, intent, source, 1));
            // The delivery is completed on success and on failure alike, because
            // BindRequestAndCategoryListener ignores the task result.
            source.getTask().addOnCompleteListener(new ListenerExecutor(), new BindRequestAndCategoryListener(request));
            return;
        }
        throw new SecurityException("Binding only allowed within app");
    }

    public interface IntentDelivery
    {
    }
}
