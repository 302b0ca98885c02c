/*
 * Client-side binder proxy for the fused location callback interface; it hands the binder and the
 * interface descriptor to its superclass.
 */
package location.internal;

import android.os.IBinder;

public final class FusedLocationProviderCallbackProxy extends k4.a_2 implements FusedLocationProviderCallback {
    public FusedLocationProviderCallbackProxy(IBinder binder) {
        super(binder, "com.google.android.gms.location.internal.IFusedLocationProviderCallback");
    }
}
