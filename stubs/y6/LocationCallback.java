// Stand-in (declarations only) for an obfuscated Google Play services internal class, used by unreachable code.
package y6;

import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationResult;

public abstract class LocationCallback {
    public void onLocationAvailability(LocationAvailability availability) { throw new UnsupportedOperationException("stand-in"); }

    public void onLocationResult(LocationResult result) { throw new UnsupportedOperationException("stand-in"); }
}
