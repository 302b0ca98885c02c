// Stand-in (declarations only) for a Google Play services internal class under an invented name, used by unreachable code.
package binder;

import android.os.IBinder;
import android.os.Parcel;

public class RemoteProxy implements android.os.IInterface {
    public RemoteProxy(IBinder remote, String descriptor) { throw new UnsupportedOperationException("stand-in"); }

    public final Parcel newRequest() { throw new UnsupportedOperationException("stand-in"); }

    public final Parcel transactForReply(Parcel data, int code) { throw new UnsupportedOperationException("stand-in"); }

    public final void transactVoid(Parcel data, int code) { throw new UnsupportedOperationException("stand-in"); }

    @Override
    public IBinder asBinder() { throw new UnsupportedOperationException("stand-in"); }
}
