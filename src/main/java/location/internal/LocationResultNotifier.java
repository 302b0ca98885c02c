/*
 * Passes a stored LocationResult to a LocationCallback listener when a is invoked, and b does
 * nothing. A listener of any other type makes the cast throw.
 */
package location.internal;

import com.google.android.gms.location.LocationResult;

import y6.LocationCallback;

public final class LocationResultNotifier implements com.google.android.gms.common.api.internal.i_2.b_2 {
    public final LocationResult locationResult;

    @Override
    public final void a(Object listener) {
        ((LocationCallback) listener).onLocationResult(this.locationResult);
    }

    @Override
    public final void b() {
    }

    public LocationResultNotifier(LocationResult locationResult) {
        this.locationResult = locationResult;
    }
}
