/*
 * Client-side proxy that sends UI settings calls to a remote object under the IUiSettingsDelegate
 * descriptor.
 */
package maps.delegate;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import binder.RemoteProxy;

public final class UiSettingsDelegateProxy extends RemoteProxy implements UiSettingsDelegate {
    public UiSettingsDelegateProxy(IBinder binder) {
        super(binder, "com.google.android.gms.maps.internal.IUiSettingsDelegate");
    }

    @Override // maps.delegate.UiSettingsDelegate
    public final void setMapToolbarEnabled(boolean enabled) throws RemoteException {
        Parcel parcel = newRequest();
        parcel.writeInt(0);
        // Sent as transaction 18 through transactVoid, since the call has no result to read.
        transactVoid(parcel, 18);
    }
}
