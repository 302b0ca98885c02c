/*
 * Invoked with a LocationCallback listener, this deactivates the CallbackRegistration behind a
 * LocationClientListenerHolder. If the registration's current holder has a non-null c key, it
 * passes that key with 2441 to the registration's api.
 */
package location.internal;

import y6.LocationCallback;

public final class CallbackRemovalListener implements com.google.android.gms.common.api.internal.i_2.b_2 {
    public final LocationClientListenerHolder callbackHolder;

    @Override
    public final void a(Object listener) {
        LocationCallback locationCallback = (LocationCallback) listener;
        CallbackRegistration registration = (CallbackRegistration) this.callbackHolder.listenerHolder;
        com.google.android.gms.common.api.internal.i_2.a_2 listenerKey = null;
        // The flag and the key are read under the registration's lock, so a concurrent setListener
        // cannot swap the holder between the two reads. The api call runs outside the lock.
        synchronized (registration) {
            registration.active = false;
            listenerKey = registration.holder.c;
        }
        if (listenerKey != null) {
            registration.api.c(listenerKey, 2441);
        }
    }

    @Override
    public final void b() {
    }

    public CallbackRemovalListener(LocationClientListenerHolder callbackHolder) {
        this.callbackHolder = callbackHolder;
    }
}
