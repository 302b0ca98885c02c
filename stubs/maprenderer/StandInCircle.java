// Stand-in for the Google Maps renderer (the Play services maps module that SupportMapFragment loads),
// behind the app's maps.delegate interfaces: it draws nothing and keeps what the app puts on the map.
package maprenderer;

import android.os.IBinder;

import com.google.android.gms.maps.model.CircleOptions;

import maps.delegate.CircleDelegate;

/**
 * A circle of a StandInMap, as the app described it.
 */
public final class StandInCircle implements CircleDelegate {
    private final StandInMap map;
    public final CircleOptions options;

    StandInCircle(StandInMap map, CircleOptions options) {
        this.map = map;
        this.options = options;
    }

    @Override
    public void remove() {
        map.circles.remove(this);
    }

    @Override
    public IBinder asBinder() {
        return null;
    }
}
