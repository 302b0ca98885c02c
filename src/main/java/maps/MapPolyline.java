package maps;

import android.os.RemoteException;

import com.google.android.gms.maps.model.RuntimeRemoteException;

import maps.delegate.PolylineDelegate;

/**
 * A polyline on the map.
 */
public final class MapPolyline {
    public final PolylineDelegate delegate;

    public MapPolyline(PolylineDelegate delegate) {
        this.delegate = delegate;
    }

    public final void remove() {
        try {
            delegate.remove();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }
}
