/*
 * Receiving side of the location status callback interface. Only code 1 is handled: it reads a
 * Status and a Location, requires the parcel to be fully consumed and passes both with the task
 * source to cb.j_2.s. The cast requires the runtime object to be a LocationStatusResultHolder.
 */
package location.internal;

import android.location.Location;
import android.os.Parcel;

import com.google.android.gms.common.api.Status;

public abstract class LocationStatusCallbackStub extends RpcStub {
    @Override
    public final boolean dispatchTransaction(int code, Parcel data) {
        if (code == 1) {
            Status status = (Status) ParcelUtil.readParcelable(data, Status.CREATOR);
            Location location = (Location) ParcelUtil.readParcelable(data, Location.CREATOR);
            ParcelUtil.checkFinished(data);
            cb.j_2.s(status, location, ((LocationStatusResultHolder) this).taskSource);
            return true;
        }
        return false;
    }

    public LocationStatusCallbackStub() {
        super("com.google.android.gms.location.internal.ILocationStatusCallback");
    }
}
