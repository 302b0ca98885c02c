/*
 * Receiving side of the fused location callback interface. Incoming transactions are unpacked here
 * and routed to the two callbacks that subclasses implement.
 */
package location.internal;

import android.os.Parcel;

public abstract class FusedLocationProviderCallbackStub extends RpcStub implements FusedLocationProviderCallback {
    public FusedLocationProviderCallbackStub() {
        super("com.google.android.gms.location.internal.IFusedLocationProviderCallback");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data) {
        if (code == 1) {
            StatusResult statusResult = (StatusResult) ParcelUtil.readParcelable(data, StatusResult.CREATOR);
            ParcelUtil.checkFinished(data);
            onOffloadResult(statusResult);
        } else if (code != 2) {
            return false;
        } else {
            onPiResult();
        }
        return true;
    }
}
