/*
 * Client proxy for the advertising-ID binder interface. Both calls write the interface descriptor
 * into a pooled Parcel, transact synchronously through the held IBinder, rethrow any exception the
 * service wrote, and read one reply value. The parcels are recycled in finally, reply first,
 * whether the call succeeds or fails.
 */
package device.identifiers.aidl;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.yandex.metrica.identifiers.impl.YandexAdvIdInterface;

public final class YandexAdvIdProxy implements YandexAdvIdInterface {

    public final IBinder remote;

    public YandexAdvIdProxy(IBinder iBinder) {
        this.remote = iBinder;
    }

    @Override
    public final IBinder asBinder() {
        return remote;
    }

    @Override
    public final String getAdvId() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.yandex.android.advid.service.YandexAdvIdInterface");
            // Transaction codes must match the service's method order: 1 is this call, 2 is isTrackingLimited().
            remote.transact(1, data, reply, 0);
            reply.readException();
            return reply.readString();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final boolean isTrackingLimited() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.yandex.android.advid.service.YandexAdvIdInterface");
            remote.transact(2, data, reply, 0);
            reply.readException();
            // The service sends the flag as an int, and any nonzero value means true: 1 gives true
            // and 0 gives false.
            return reply.readInt() != 0;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
