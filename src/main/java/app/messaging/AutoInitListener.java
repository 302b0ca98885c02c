package app.messaging;

import com.google.firebase.events.Event;
import com.google.firebase.events.EventHandler;

public final class AutoInitListener implements EventHandler
{
    public final FirebaseMessaging.a_2 autoInit;

    public AutoInitListener(final FirebaseMessaging.a_2 autoInit) {
        this.autoInit = autoInit;
    }

    @Override
    public final void handle(final Event event) {
        final FirebaseMessaging.a_2 autoInit = this.autoInit;
        boolean autoInitEnabled;
        // The decision is made while holding the autoInit lock, but g() is called only after the
        // lock is released.
        synchronized (autoInit) {
            autoInit.a();
            final Boolean enabled = autoInit.c;
            // A non-null c takes precedence, and only null falls back to j().
            if (enabled != null) {
                autoInitEnabled = enabled;
            }
            else {
                autoInitEnabled = autoInit.this$0.a.j();
            }
        }
        if (autoInitEnabled) {
            final com.google.firebase.messaging.a_2 initTrigger = FirebaseMessaging.m;
            autoInit.this$0.g();
        }
    }
}
