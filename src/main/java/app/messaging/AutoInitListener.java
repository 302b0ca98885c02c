package app.messaging;

import com.google.firebase.events.Event;
import com.google.firebase.events.EventHandler;

public final class AutoInitListener implements EventHandler
{
    public final FirebaseMessaging.AutoInit autoInit;

    public AutoInitListener(final FirebaseMessaging.AutoInit autoInit) {
        this.autoInit = autoInit;
    }

    @Override
    public final void handle(final Event event) {
        boolean autoInitEnabled;
        // The decision is made while holding the autoInit lock, but startSyncIfNecessary() is called
        // only after the lock is released.
        synchronized (autoInit) {
            autoInit.initialize();
            final Boolean enabled = autoInit.autoInitEnabled;
            // A non-null autoInitEnabled takes precedence, and only null falls back to
            // isDataCollectionDefaultEnabled().
            if (enabled != null) {
                autoInitEnabled = enabled;
            }
            else {
                autoInitEnabled = autoInit.messaging.firebaseApp.isDataCollectionDefaultEnabled();
            }
        }
        if (autoInitEnabled) {
            autoInit.messaging.startSyncIfNecessary();
        }
    }
}
