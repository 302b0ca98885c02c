/*
 * Holds a Boolean value and a task source. It is passed to the location service as a strong binder
 * when updates are requested or removed.
 */
package location.internal;

import com.google.android.gms.common.api.internal.f_2;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class TaskResultHolder extends f_2 {
    public final Object value;
    public final TaskCompletionSource taskSource;

    public TaskResultHolder(Boolean value, TaskCompletionSource taskSource) {
        this.value = value;
        this.taskSource = taskSource;
    }
}
