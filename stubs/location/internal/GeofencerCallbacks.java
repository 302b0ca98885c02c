// Stand-in (declarations only) for a Google Play services internal class under an invented name, used by unreachable code.
package location.internal;

import com.google.android.gms.tasks.TaskCompletionSource;

public abstract class GeofencerCallbacks extends GeofencerCallbacksStub {
    public TaskCompletionSource taskSource;
}
