/*
 * Concrete location status callback. It only stores the task source that the parent's dispatch
 * passes along with each result.
 */
package location.internal;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class LocationStatusResultHolder extends LocationStatusCallbackStub {
    public final TaskCompletionSource taskSource;

    public LocationStatusResultHolder(TaskCompletionSource taskSource) {
        this.taskSource = taskSource;
    }
}
