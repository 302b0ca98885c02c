// Stand-in (declarations only) for an obfuscated Google Play services internal class, used by unreachable code.
package a6;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

public abstract class g_2 {
    public g_2(Context context, Looper looper, int serviceId, a6.d_2 clientSettings, com.google.android.gms.common.api.internal.d_2 connectionCallbacks, com.google.android.gms.common.api.internal.k_2 connectionFailedListener) { throw new UnsupportedOperationException("stand-in"); }

    public void B() { throw new UnsupportedOperationException("stand-in"); }

    public boolean C() { throw new UnsupportedOperationException("stand-in"); }

    public final y5.d_2[] m() { throw new UnsupportedOperationException("stand-in"); }

    public int l() { throw new UnsupportedOperationException("stand-in"); }

    public abstract IInterface r(IBinder binder);

    public y5.d_2[] t() { throw new UnsupportedOperationException("stand-in"); }

    public abstract String y();

    public abstract String z();
}
