package app.messaging;

public final class AutoInitChecker implements Runnable
{
    public final FirebaseMessaging messaging;

    public AutoInitChecker(final FirebaseMessaging messaging) {
        this.messaging = messaging;
    }

    @Override
    public final void run() {
        final FirebaseMessaging.AutoInit autoInit = messaging.autoInit;
        boolean shouldSync = false;
        // The flag is decided while holding the autoInit lock, but startSyncIfNecessary() runs after
        // release, so the lock is not held during the call.
        synchronized (autoInit) {
            autoInit.initialize();
            final Boolean enabled = autoInit.autoInitEnabled;
            boolean autoInitEnabled;
            // A non-null autoInitEnabled takes precedence, and only null falls back to
            // isDataCollectionDefaultEnabled().
            if (enabled != null) {
                autoInitEnabled = enabled;
            }
            else {
                autoInitEnabled = autoInit.messaging.firebaseApp.isDataCollectionDefaultEnabled();
            }
            if (autoInitEnabled) {
                shouldSync = true;
            }
        }
        if (shouldSync) {
            messaging.startSyncIfNecessary();
        }
    }
}
