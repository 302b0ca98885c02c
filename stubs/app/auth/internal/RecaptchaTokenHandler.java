// Stand-in (declarations only) for a Firebase Auth internal class under an invented name, used by unreachable code.
package app.auth.internal;

import com.google.android.gms.tasks.Task;

public abstract class RecaptchaTokenHandler {
    public abstract Task onToken(String token);
}
