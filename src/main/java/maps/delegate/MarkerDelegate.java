package maps.delegate;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.maps.model.LatLng;

/**
 * Calls on one marker of a map; each may throw RemoteException.
 */
public interface MarkerDelegate extends IInterface {
    LatLng getPosition() throws RemoteException;
    void setPosition(LatLng position) throws RemoteException;
    void setTitle(String title) throws RemoteException;
    void setSnippet(String snippet) throws RemoteException;
    /**
     * Takes the wrapped image of a BitmapDescriptor.
     */
    void setIcon(IObjectWrapper icon) throws RemoteException;
    void showInfoWindow() throws RemoteException;
    void remove() throws RemoteException;
}
