// Stand-in (declarations only) for an obfuscated Google Play services internal class, used by unreachable code.
package k4;

import android.os.IBinder;
import android.os.Parcel;

public class a_2 implements android.os.IInterface {
    public IBinder a;

    public a_2(IBinder binder, String descriptor) { throw new UnsupportedOperationException("stand-in"); }

    public final Parcel T() { throw new UnsupportedOperationException("stand-in"); }

    public final void V(Parcel data, int code) { throw new UnsupportedOperationException("stand-in"); }

    public void onOffloadResult(location.internal.StatusResult statusResult) { throw new UnsupportedOperationException("stand-in"); }

    public void onPiResult() { throw new UnsupportedOperationException("stand-in"); }

    @Override
    public IBinder asBinder() { throw new UnsupportedOperationException("stand-in"); }
}
