// Stand-in for the Google Maps renderer (the Play services maps module that SupportMapFragment loads),
// behind the app's maps.delegate interfaces: it draws nothing and keeps what the app puts on the map.
package maprenderer;

import android.os.IBinder;

import com.google.android.gms.maps.model.VisibleRegion;

import maps.delegate.ProjectionDelegate;

/**
 * The projection of a StandInMap when it was asked for.
 */
final class StandInProjection implements ProjectionDelegate {
    private final VisibleRegion visibleRegion;

    StandInProjection(VisibleRegion visibleRegion) {
        this.visibleRegion = visibleRegion;
    }

    @Override
    public VisibleRegion getVisibleRegion() {
        return visibleRegion;
    }

    @Override
    public IBinder asBinder() {
        return null;
    }
}
