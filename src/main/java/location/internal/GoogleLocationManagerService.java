/*
 * Binder interface to the remote location manager service, covering geofencing, flushing,
 * last-known and current location, and starting and stopping updates. Asynchronous calls report
 * back through the callback objects passed as arguments. Only getLastLocation returns data
 * directly.
 */
package location.internal;

import android.app.PendingIntent;
import android.location.Location;
import android.os.IInterface;

import com.google.android.gms.location.LocationRequest;

public interface GoogleLocationManagerService extends IInterface {
    void addGeofence(y6.d_2 request, PendingIntent pendingIntent, GeofencerCallbacks geofencerCallbacks);

    @Deprecated
    void flushLocations(FlushLocationsRequest flushLocationsRequest);

    @Deprecated
    Location getLastLocation();

    void removeLocationUpdates(LocationUpdatesRequest locationUpdatesRequest, TaskResultHolder resultHolder);

    @Deprecated
    void requestCurrentLocation(y6.e_2 request, LocationStatusResultHolder locationStatusResultHolder);

    void requestLocationUpdates(LocationUpdatesRequest locationUpdatesRequest, LocationRequest locationRequest, TaskResultHolder resultHolder);
}
