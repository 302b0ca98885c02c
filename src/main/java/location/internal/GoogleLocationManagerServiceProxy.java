/*
 * Client-side binder proxy for the location manager service. Most methods write their arguments,
 * in declared order, into a parcel obtained from T() and pass it to V with a fixed integer code.
 * Callback objects are written as strong binders so the service can call back into this process.
 * getLastLocation instead performs its own blocking transact and reads a reply.
 */
package location.internal;

import android.app.PendingIntent;
import android.location.Location;
import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.location.LocationRequest;

public final class GoogleLocationManagerServiceProxy extends k4.a_2 implements GoogleLocationManagerService {
    public GoogleLocationManagerServiceProxy(IBinder binder) {
        super(binder, "com.google.android.gms.location.internal.IGoogleLocationManagerService");
    }

    @Override
    public final void addGeofence(y6.d_2 request, PendingIntent pendingIntent, GeofencerCallbacks geofencerCallbacks) {
        Parcel data = T();
        // The receiver reads the parcel sequentially, so changing the order of these writes
        // changes the wire format.
        ParcelUtil.writeParcelable(data, request);
        ParcelUtil.writeParcelable(data, pendingIntent);
        data.writeStrongBinder(geofencerCallbacks);
        V(data, 57);
    }

    @Override
    public final void flushLocations(FlushLocationsRequest flushLocationsRequest) {
        Parcel data = T();
        ParcelUtil.writeParcelable(data, flushLocationsRequest);
        V(data, 59);
    }

    @Override
    public final Location getLastLocation() {
        // Any Throwable, including a checked exception from transact, is rethrown unchanged
        // through sneakyThrow, because the interface method declares no exceptions.
        try {
            Parcel data = T();
            Parcel reply = Parcel.obtain();
            try {
                this.a.transact(7, data, reply, 0);
                // readException rethrows any exception the service recorded in the reply before
                // the Location is read.
                reply.readException();
            } catch (RuntimeException e) {
                // On a runtime failure the reply is recycled before rethrowing. The finally block
                // recycles data on every path.
                reply.recycle();
                throw e;
            } finally {
                data.recycle();
            }
            // The reply stays alive until the Location has been read from it and is recycled only
            // afterwards.
            Location location = (Location) ParcelUtil.readParcelable(reply, Location.CREATOR);
            reply.recycle();
            return location;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void removeLocationUpdates(LocationUpdatesRequest locationUpdatesRequest, TaskResultHolder resultHolder) {
        Parcel data = T();
        ParcelUtil.writeParcelable(data, locationUpdatesRequest);
        data.writeStrongBinder(resultHolder);
        V(data, 89);
    }

    @Override
    public final void requestCurrentLocation(y6.e_2 request, LocationStatusResultHolder locationStatusResultHolder) {
        Parcel data = T();
        ParcelUtil.writeParcelable(data, request);
        data.writeStrongBinder(locationStatusResultHolder);
        V(data, 82);
    }

    @Override
    public final void requestLocationUpdates(LocationUpdatesRequest locationUpdatesRequest, LocationRequest locationRequest, TaskResultHolder resultHolder) {
        Parcel data = T();
        ParcelUtil.writeParcelable(data, locationUpdatesRequest);
        ParcelUtil.writeParcelable(data, locationRequest);
        data.writeStrongBinder(resultHolder);
        V(data, 88);
    }

    // Rethrows checked exceptions (such as RemoteException) without declaring them.
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        // The cast to E is erased at runtime, so the original throwable propagates as it is. The
        // RuntimeException return type only lets callers write throw in front of the call.
        throw (E) thrown;
    }
}
