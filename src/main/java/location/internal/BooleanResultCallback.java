/*
 * Receives a status result through the fused location callback interface and passes that status,
 * the stored Boolean value and the task source to cb.j_2.s. The second callback, which carries no
 * data, is ignored.
 */
package location.internal;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class BooleanResultCallback extends FusedLocationProviderCallbackStub {
    public final TaskCompletionSource taskSource;
    public final Object value;

    @Override
    public final void onOffloadResult(StatusResult statusResult) {
        Status status = statusResult.status;
        cb.j_2.s(status, this.value, this.taskSource);
    }

    @Override
    public final void onPiResult() {
    }

    public BooleanResultCallback(Boolean value, TaskCompletionSource taskSource) {
        this.value = value;
        this.taskSource = taskSource;
    }
}
