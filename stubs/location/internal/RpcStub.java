// Stand-in (declarations only) for a Google Play services internal class under an invented name, used by unreachable code.
package location.internal;

import android.os.Parcel;

public abstract class RpcStub extends android.os.Binder implements android.os.IInterface {
    public RpcStub(String descriptor) { throw new UnsupportedOperationException("stand-in"); }

    public abstract boolean dispatchTransaction(int code, Parcel data);

    @Override
    public android.os.IBinder asBinder() { throw new UnsupportedOperationException("stand-in"); }
}
