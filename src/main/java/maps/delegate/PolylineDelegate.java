package maps.delegate;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Calls on one polyline of a map.
 */
public interface PolylineDelegate extends IInterface {
    void remove() throws RemoteException;
}
