// Stand-in (declarations only) for a Google Maps renderer binder proxy (IGoogleMapDelegate), used by unreachable code.
package maps.delegate;

import android.os.IBinder;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

public class MapDelegateProxy implements MapDelegate {
    public MapDelegateProxy(IBinder remote) { throw new UnsupportedOperationException("stand-in"); }

    @Override
    public CircleDelegate addCircle(CircleOptions circleOptions) { throw new UnsupportedOperationException("stand-in"); }

    @Override
    public MarkerDelegate addMarker(MarkerOptions markerOptions) { throw new UnsupportedOperationException("stand-in"); }

    @Override
    public PolylineDelegate addPolyline(PolylineOptions polylineOptions) { throw new UnsupportedOperationException("stand-in"); }

    @Override
    public void clear() { throw new UnsupportedOperationException("stand-in"); }

    @Override
    public CameraPosition getCameraPosition() { throw new UnsupportedOperationException("stand-in"); }

    @Override
    public int getMapType() { throw new UnsupportedOperationException("stand-in"); }

    @Override
    public ProjectionDelegate getProjection() { throw new UnsupportedOperationException("stand-in"); }

    @Override
    public UiSettingsDelegate getUiSettings() { throw new UnsupportedOperationException("stand-in"); }

    @Override
    public void moveCamera(IObjectWrapper cameraUpdate) { throw new UnsupportedOperationException("stand-in"); }

    @Override
    public boolean setMapStyle(MapStyleOptions options) { throw new UnsupportedOperationException("stand-in"); }

    @Override
    public void setMapType(int mapType) { throw new UnsupportedOperationException("stand-in"); }

    @Override
    public void setOnMarkerClickListener(MarkerClickListener listener) { throw new UnsupportedOperationException("stand-in"); }

    @Override
    public void setOnMarkerDragListener(MarkerDragListener listener) { throw new UnsupportedOperationException("stand-in"); }

    @Override
    public void setOnCameraIdleListener(CameraIdleListener listener) { throw new UnsupportedOperationException("stand-in"); }

    @Override
    public IBinder asBinder() { throw new UnsupportedOperationException("stand-in"); }
}
