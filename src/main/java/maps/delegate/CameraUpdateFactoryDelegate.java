package maps.delegate;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import wrapper.ObjectWrapper;

/**
 * Binder calls that each return a wrapped camera update, or throw RemoteException.
 */
public interface CameraUpdateFactoryDelegate extends IInterface {
    ObjectWrapper zoomIn() throws RemoteException;

    ObjectWrapper newLatLngZoom(LatLng latLng, float zoom) throws RemoteException;

    ObjectWrapper newLatLngBounds(LatLngBounds bounds) throws RemoteException;

    ObjectWrapper zoomOut() throws RemoteException;
}
