/*
 * Binder interface for building camera updates: zoom in, zoom out, center on a point at a zoom
 * level, or fit bounds. Each result comes back as a wrapped object rather than a typed update.
 */
package maps.delegate;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface CameraUpdateFactoryDelegate extends IInterface {
    IObjectWrapper zoomIn() throws RemoteException;

    IObjectWrapper newLatLngZoom(LatLng latLng, float zoom) throws RemoteException;

    IObjectWrapper newLatLngBounds(LatLngBounds bounds) throws RemoteException;

    IObjectWrapper zoomOut() throws RemoteException;
}
