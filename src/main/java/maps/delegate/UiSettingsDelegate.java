/*
 * Binder interface for map UI settings that declares only toolbar enabling.
 */
package maps.delegate;

import android.os.IInterface;
import android.os.RemoteException;

public interface UiSettingsDelegate extends IInterface {
    void setMapToolbarEnabled(boolean enabled) throws RemoteException;
}
