package app.messaging;

public final class AutoInitChecker implements Runnable
{
    public final FirebaseMessaging messaging;

    public AutoInitChecker(final FirebaseMessaging messaging) {
        this.messaging = messaging;
    }

    @Override
    public final void run() {
        final com.google.firebase.messaging.a_2 initTrigger = FirebaseMessaging.m;

        final FirebaseMessaging.a_2 autoInit = messaging.g;
        boolean shouldSync = false;
        // The flag is decided while holding the autoInit lock, but g() runs after release, so the
        // lock is not held during the call.
        synchronized (autoInit) {
            autoInit.a();
            final Boolean enabled = autoInit.c;
            boolean autoInitEnabled;
            // A non-null c takes precedence, and only null falls back to j().
            if (enabled != null) {
                autoInitEnabled = enabled;
            }
            else {
                autoInitEnabled = autoInit.this$0.a.j();
            }
            if (autoInitEnabled) {
                shouldSync = true;
            }
        }
        if (shouldSync) {
            messaging.g();
        }
    }
}
