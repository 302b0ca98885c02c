// Stand-in for the Google Maps renderer (the Play services maps module that SupportMapFragment loads),
// behind the app's maps.delegate interfaces: it draws nothing and keeps what the app puts on the map.
package maprenderer;

import android.os.IBinder;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import maps.delegate.CameraUpdateFactoryDelegate;

/**
 * Camera updates as wrapped CameraMoves. Bounds are fitted with the 200 px padding that the app's
 * factory always sends.
 */
final class StandInCameraUpdateFactory implements CameraUpdateFactoryDelegate {
    private static final int BOUNDS_PADDING = 200;

    @Override
    public IObjectWrapper zoomIn() {
        return ObjectWrapper.wrap((CameraMove) map -> map.cameraAt(map.camera.target, map.camera.zoom + 1));
    }

    @Override
    public IObjectWrapper zoomOut() {
        return ObjectWrapper.wrap((CameraMove) map -> map.cameraAt(map.camera.target, map.camera.zoom - 1));
    }

    @Override
    public IObjectWrapper newLatLngZoom(LatLng latLng, float zoom) {
        return ObjectWrapper.wrap((CameraMove) map -> map.cameraAt(latLng, zoom));
    }

    @Override
    public IObjectWrapper newLatLngBounds(LatLngBounds bounds) {
        return ObjectWrapper.wrap((CameraMove) map -> map.cameraFor(bounds, BOUNDS_PADDING));
    }

    @Override
    public IBinder asBinder() {
        return null;
    }
}
