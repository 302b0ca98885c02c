package maps;

import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.RuntimeRemoteException;

import maps.delegate.CameraUpdateFactoryDelegate;

/**
 * Camera updates made by the installed renderer's factory (MapsInitializer sets it).
 */
public final class CameraUpdates {
    public static CameraUpdateFactoryDelegate cameraUpdateFactory;

    private CameraUpdates() {
    }

    public static CameraUpdate newLatLngBounds(final LatLngBounds latLngBounds) {
        try {
            final CameraUpdateFactoryDelegate cameraUpdateFactory = CameraUpdates.cameraUpdateFactory;
            Preconditions.checkNotNull(cameraUpdateFactory, "CameraUpdateFactory is not initialized");
            return new CameraUpdate(cameraUpdateFactory.newLatLngBounds(latLngBounds));
        }
        catch (RemoteException ex) {
            throw new RuntimeRemoteException(ex);
        }
    }

    public static CameraUpdate newLatLngZoom(final LatLng latLng, final float zoom) {
        if (latLng == null) {
            throw new NullPointerException("latLng must not be null");
        }
        try {
            final CameraUpdateFactoryDelegate cameraUpdateFactory = CameraUpdates.cameraUpdateFactory;
            Preconditions.checkNotNull(cameraUpdateFactory, "CameraUpdateFactory is not initialized");
            return new CameraUpdate(cameraUpdateFactory.newLatLngZoom(latLng, zoom));
        }
        catch (RemoteException ex) {
            throw new RuntimeRemoteException(ex);
        }
    }
}
