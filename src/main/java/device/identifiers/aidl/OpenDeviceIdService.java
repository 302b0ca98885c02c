/*
 * Binder interface with two remote calls: one returns an identifier string, the other reports
 * whether tracking is limited.
 */
package device.identifiers.aidl;

import android.os.IInterface;
import android.os.RemoteException;

public interface OpenDeviceIdService extends IInterface {
    String getOpenId() throws RemoteException;

    boolean isTrackingLimited() throws RemoteException;
}
