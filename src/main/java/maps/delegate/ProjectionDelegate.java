package maps.delegate;

import android.os.IInterface;
import android.os.RemoteException;

import mapmodel.VisibleRegion;

/**
 * Binder call that reports the visible region.
 */
public interface ProjectionDelegate extends IInterface {
    /**
     * May return null.
     */
    VisibleRegion getProjectionDelegate() throws RemoteException;
}
