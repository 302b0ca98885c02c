// Stand-in for the Google Maps renderer (the Play services maps module that SupportMapFragment loads),
// behind the app's maps.delegate interfaces: it draws nothing and keeps what the app puts on the map.
package maprenderer;

import android.os.IBinder;

import com.google.android.gms.maps.model.PolylineOptions;

import maps.delegate.PolylineDelegate;

/**
 * A polyline of a StandInMap, as the app described it.
 */
public final class StandInPolyline implements PolylineDelegate {
    private final StandInMap map;
    public final PolylineOptions options;

    StandInPolyline(StandInMap map, PolylineOptions options) {
        this.map = map;
        this.options = options;
    }

    @Override
    public void remove() {
        map.polylines.remove(this);
    }

    @Override
    public IBinder asBinder() {
        return null;
    }
}
