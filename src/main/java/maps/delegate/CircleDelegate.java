package maps.delegate;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Calls on one circle of a map.
 */
public interface CircleDelegate extends IInterface {
    void remove() throws RemoteException;
}
