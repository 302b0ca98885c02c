/*
 * Connects a fused location callback to a task. A status result goes to cb.j_2.s with a null
 * value. The data-less callback calls zzf on the holder given at construction, which is always a
 * LocationClientListenerHolder.
 */
package location.internal;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class FlushRequestCallback extends FusedLocationProviderCallbackStub {
    public final y6.m_2 flushCallback;
    public final TaskCompletionSource taskSource;

    @Override
    public final void onOffloadResult(StatusResult statusResult) {
        Status status = statusResult.status;
        cb.j_2.s(status, null, this.taskSource);
    }

    public FlushRequestCallback(TaskCompletionSource taskSource, LocationClientListenerHolder listenerHolder) {
        this.taskSource = taskSource;
        this.flushCallback = listenerHolder;
    }

    @Override
    public final void onPiResult() {
        this.flushCallback.zzf();
    }
}
