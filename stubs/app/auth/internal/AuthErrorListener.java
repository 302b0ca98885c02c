// Stand-in (declarations only) for a Firebase Auth internal class under an invented name, used by unreachable code.
package app.auth.internal;

import com.google.android.gms.common.api.Status;

public interface AuthErrorListener {
    void onError(Status status);
}
