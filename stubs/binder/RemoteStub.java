// Stand-in (declarations only) for a Google Play services internal class under an invented name, used by unreachable code.
package binder;

import android.os.Parcel;

public abstract class RemoteStub extends android.os.Binder implements android.os.IInterface {
    public RemoteStub(String descriptor) { throw new UnsupportedOperationException("stand-in"); }

    public abstract boolean dispatchTransaction(int code, Parcel data, Parcel reply);

    @Override
    public android.os.IBinder asBinder() { throw new UnsupportedOperationException("stand-in"); }
}
