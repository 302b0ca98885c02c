/*
 * Client for the remote location manager service, built on a6.g_2. It turns the connected binder
 * into a GoogleLocationManagerService, supplies fixed descriptor strings and constants, and checks
 * whether the service offers a feature at a minimum version. B clears its three maps, each under
 * its own lock.
 */
package location.internal;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

public final class LocationClient extends a6.g_2 {
    public final t.h_2 listenerMap = new t.h_2<>();
    public final t.h_2 callbackMap = new t.h_2<>();
    public final t.h_2 pendingIntentMap = new t.h_2<>();

    @Override
    public final void B() {
        System.currentTimeMillis();
        // Each map is locked separately while it is cleared, so code holding one map's lock does
        // not block the others.
        synchronized (this.listenerMap) {
            this.listenerMap.clear();
        }
        synchronized (this.callbackMap) {
            this.callbackMap.clear();
        }
        synchronized (this.pendingIntentMap) {
            this.pendingIntentMap.clear();
        }
    }

    @Override
    public final boolean C() {
        return true;
    }

    /**
     * Searches m() linearly for an entry whose a equals the feature's a. Returns true only if one
     * is found and its r0() is at least the requested one. Example: a requested r0 of 3 against an
     * available 2 gives false, and a null array also gives false.
     */
    public final boolean hasFeatureVersion(y5.d_2 feature) {
        y5.d_2[] available = m();
        if (available == null) {
            return false;
        }
        y5.d_2 match = null;
        int length = available.length;
        int index = 0;
        while (true) {
            if (index >= length) {
                break;
            }
            y5.d_2 candidate = available[index];
            if (feature.a.equals(candidate.a)) {
                match = candidate;
                break;
            }
            index++;
        }
        if (match == null || match.r0() < feature.r0()) {
            return false;
        }
        return true;
    }

    @Override
    public final int l() {
        return 11717000;
    }

    @Override
    public final IInterface r(IBinder binder) {
        GoogleLocationManagerService service;
        if (binder == null) {
            service = null;
        } else {
            // queryLocalInterface returns a usable object only when the implementation is in this
            // process. That object is then used directly; otherwise calls are marshalled through a
            // proxy.
            IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.location.internal.IGoogleLocationManagerService");
            if (localInterface instanceof GoogleLocationManagerService) {
                service = (GoogleLocationManagerService) localInterface;
            } else {
                service = new GoogleLocationManagerServiceProxy(binder);
            }
        }
        return service;
    }

    @Override
    public final y5.d_2[] t() {
        return y6.i_2.c;
    }

    @Override
    public final String y() {
        return "com.google.android.gms.location.internal.IGoogleLocationManagerService";
    }

    @Override
    public final String z() {
        return "com.google.android.location.internal.GoogleLocationManagerService.START";
    }

    public LocationClient(Context context, Looper looper, a6.d_2 clientSettings, com.google.android.gms.common.api.internal.d_2 connectionCallbacks, com.google.android.gms.common.api.internal.k_2 connectionFailedListener) {
        super(context, looper, 23, clientSettings, connectionCallbacks, connectionFailedListener);
    }
}
