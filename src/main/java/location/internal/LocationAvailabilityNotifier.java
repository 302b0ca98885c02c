/*
 * Passes a stored LocationAvailability to a LocationCallback listener when a is invoked, and b
 * does nothing. A listener of any other type makes the cast throw.
 */
package location.internal;

import com.google.android.gms.location.LocationAvailability;

import y6.LocationCallback;

public final class LocationAvailabilityNotifier implements com.google.android.gms.common.api.internal.i_2.b_2 {
    public final LocationAvailability availability;

    @Override
    public final void a(Object listener) {
        ((LocationCallback) listener).onLocationAvailability(this.availability);
    }

    @Override
    public final void b() {
    }

    public LocationAvailabilityNotifier(LocationAvailability availability) {
        this.availability = availability;
    }
}
