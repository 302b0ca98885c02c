/*
 * Receiving side of the geofencer callback interface. Each of the three accepted transaction codes
 * reads a result code, keeps it only if it is 0 or in 1000 through 1005, wraps it in a Status and
 * passes it with a null value and the task source to cb.j_2.s. Because of the cast, the runtime
 * object must be a GeofencerCallbacks.
 */
package location.internal;

import android.app.PendingIntent;
import android.os.Parcel;

import com.google.android.gms.common.api.Status;

public abstract class GeofencerCallbacksStub extends RpcStub {
    @Override
    public final boolean dispatchTransaction(int code, Parcel data) {
        // Status codes outside the known geofence range are reported as 13.
        int statusCode = 13;
        if (code != 1) {
            if (code == 2) {
                // Code 2 sends a string array after the result code. The array is read only to
                // move past it and is then discarded.
                int resultCode = data.readInt();
                data.createStringArray();
                ParcelUtil.checkFinished(data);
                // Example: a result code of 1003 is kept, while 999 or 1006 falls back to the
                // default.
                if (resultCode == 0 || (resultCode >= 1000 && resultCode < 1006)) {
                    statusCode = resultCode;
                }
                cb.j_2.s(new Status(statusCode, null), null, ((GeofencerCallbacks) this).taskSource);
            } else if (code != 3) {
                return false;
            } else {
                int resultCode = data.readInt();
                // Code 3 carries a PendingIntent in place of the strings. It is read so the parcel
                // is fully consumed, then discarded.
                PendingIntent pendingIntent = (PendingIntent) ParcelUtil.readParcelable(data, PendingIntent.CREATOR);
                ParcelUtil.checkFinished(data);
                if (resultCode == 0 || (resultCode >= 1000 && resultCode < 1006)) {
                    statusCode = resultCode;
                }
                cb.j_2.s(new Status(statusCode, null), null, ((GeofencerCallbacks) this).taskSource);
            }
        } else {
            int resultCode = data.readInt();
            data.createStringArray();
            ParcelUtil.checkFinished(data);
            if (resultCode == 0 || (resultCode >= 1000 && resultCode < 1006)) {
                statusCode = resultCode;
            }
            cb.j_2.s(new Status(statusCode, null), null, ((GeofencerCallbacks) this).taskSource);
        }
        return true;
    }

    public GeofencerCallbacksStub() {
        super("com.google.android.gms.location.internal.IGeofencerCallbacks");
    }
}
