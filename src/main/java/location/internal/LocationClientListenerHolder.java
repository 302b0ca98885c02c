/*
 * Wraps a CallbackRegistration. setListener swaps the registration's i_2 holder under the
 * registration's lock, clearing b and c on the old holder first. zzf wraps this holder in a
 * CallbackRemovalListener and passes it to a on the registration's current holder.
 */
package location.internal;

public final class LocationClientListenerHolder extends y6.l_2 {
    public final ListenerRegistration listenerHolder;

    public final void setListener(com.google.android.gms.common.api.internal.i_2 newHolder) {
        CallbackRegistration registration = (CallbackRegistration) this.listenerHolder;
        synchronized (registration) {
            com.google.android.gms.common.api.internal.i_2 currentHolder = registration.holder;
            // Passing the holder that is already current changes nothing, so repeated calls with
            // the same holder leave it intact.
            if (currentHolder != newHolder) {
                currentHolder.b = null;
                currentHolder.c = null;
                registration.holder = newHolder;
            }
        }
    }

    public LocationClientListenerHolder(CallbackRegistration registration) {
        this.listenerHolder = registration;
    }

    @Override
    public final void zzf() {
        ((CallbackRegistration) this.listenerHolder).getHolder().a(new CallbackRemovalListener(this));
    }
}
