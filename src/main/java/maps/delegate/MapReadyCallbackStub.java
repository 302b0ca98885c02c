/*
 * Receives the map-ready call over the binder, turns the binder it carries into a map delegate,
 * and hands that delegate, wrapped, to the stored callback. It handles only code 1, and the reply
 * carries no value beyond the no-exception header.
 */
package maps.delegate;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import binder.ParcelUtil;
import binder.RemoteStub;
import listeners.MapDelegateWrapper;
import listeners.MapReadyCallback;

public abstract class MapReadyCallbackStub extends RemoteStub {
    public MapReadyCallbackStub() {
        super("com.google.android.gms.maps.internal.IOnMapReadyCallback");
    }

    @Override // binder.RemoteStub
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply) {
        if (code != 1) {
            return false;
        }
        IBinder binder = data.readStrongBinder();
        MapDelegate mapDelegate;
        // A null binder gives a null delegate, which is still wrapped and passed to the callback.
        if (binder == null) {
            mapDelegate = null;
        } else {
            IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.maps.internal.IGoogleMapDelegate");
            // A local object of the delegate type is used directly; otherwise a proxy is built
            // around the binder.
            mapDelegate = queryLocalInterface instanceof MapDelegate ? (MapDelegate) queryLocalInterface : new MapDelegateProxy(binder);
        }
        ParcelUtil.ensureConsumed(data);
        // This cast needs every instance to be a MapReadyCallback.
        MapReadyCallback mapReadyCallback = (MapReadyCallback) this;
        MapDelegateWrapper googleMapDelegate = new MapDelegateWrapper(mapDelegate);
        mapReadyCallback.callback.onMapReady(googleMapDelegate);
        reply.writeNoException();
        return true;
    }
}
