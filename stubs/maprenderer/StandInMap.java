// Stand-in for the Google Maps renderer (the Play services maps module that SupportMapFragment loads),
// behind the app's maps.delegate interfaces: it draws nothing and keeps what the app puts on the map.
package maprenderer;

import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.VisibleRegion;

import java.util.ArrayList;
import java.util.List;

import geometry.Point;
import maps.delegate.CameraIdleListener;
import maps.delegate.CircleDelegate;
import maps.delegate.MapDelegate;
import maps.delegate.MarkerClickListener;
import maps.delegate.MarkerDelegate;
import maps.delegate.MarkerDragListener;
import maps.delegate.PolylineDelegate;
import maps.delegate.ProjectionDelegate;
import maps.delegate.UiSettingsDelegate;
import maps.projection.MercatorProjection;
import maps.projection.WorldPoint;

/**
 * One map: keeps its markers, circles and polylines in the order they were added, the camera, the
 * map type (1 normal, 2 satellite, 3 terrain, 4 hybrid), the style and the UI settings. Its size is
 * its view's once laid out, else the screen's; tiles are 256 dp as in Google Maps. A camera move
 * calls the camera idle listener on the main looper. clickMarker, dragMarker and idle play the
 * user's part.
 */
public final class StandInMap implements MapDelegate {
    public static final float MIN_ZOOM = 2f;
    public static final float MAX_ZOOM = 21f;

    public final View view;
    public final List<StandInMarker> markers = new ArrayList<>();
    public final List<StandInCircle> circles = new ArrayList<>();
    public final List<StandInPolyline> polylines = new ArrayList<>();
    public final StandInUiSettings uiSettings = new StandInUiSettings();
    public CameraPosition camera = new CameraPosition(new LatLng(0, 0), MIN_ZOOM, 0, 0);
    public int mapType = 1;
    public MapStyleOptions style;
    private MarkerClickListener markerClickListener;
    private MarkerDragListener markerDragListener;
    private CameraIdleListener cameraIdleListener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean idlePending;

    StandInMap(View view) {
        this.view = view;
    }

    @Override
    public MarkerDelegate addMarker(MarkerOptions markerOptions) {
        final StandInMarker marker = new StandInMarker(this, markerOptions);
        markers.add(marker);
        return marker;
    }

    @Override
    public CircleDelegate addCircle(CircleOptions circleOptions) {
        final StandInCircle circle = new StandInCircle(this, circleOptions);
        circles.add(circle);
        return circle;
    }

    @Override
    public PolylineDelegate addPolyline(PolylineOptions polylineOptions) {
        final StandInPolyline polyline = new StandInPolyline(this, polylineOptions);
        polylines.add(polyline);
        return polyline;
    }

    @Override
    public void clear() {
        markers.clear();
        circles.clear();
        polylines.clear();
    }

    @Override
    public CameraPosition getCameraPosition() {
        return camera;
    }

    @Override
    public int getMapType() {
        return mapType;
    }

    @Override
    public void setMapType(int mapType) {
        this.mapType = mapType;
    }

    @Override
    public boolean setMapStyle(MapStyleOptions options) {
        style = options;
        return true;
    }

    @Override
    public ProjectionDelegate getProjection() {
        return new StandInProjection(visibleRegion());
    }

    @Override
    public UiSettingsDelegate getUiSettings() {
        return uiSettings;
    }

    @Override
    public void moveCamera(IObjectWrapper cameraUpdate) {
        camera = ((CameraMove) ObjectWrapper.unwrap(cameraUpdate)).apply(this);
        if (!idlePending) {
            idlePending = true;
            handler.post(this::idle);
        }
    }

    @Override
    public void setOnMarkerClickListener(MarkerClickListener listener) {
        markerClickListener = listener;
    }

    @Override
    public void setOnMarkerDragListener(MarkerDragListener listener) {
        markerDragListener = listener;
    }

    @Override
    public void setOnCameraIdleListener(CameraIdleListener listener) {
        cameraIdleListener = listener;
    }

    @Override
    public IBinder asBinder() {
        return null;
    }

    /**
     * The first marker with this title, or null.
     */
    public StandInMarker findMarker(String title) {
        for (StandInMarker marker : markers) {
            if (title.equals(marker.getTitle())) {
                return marker;
            }
        }
        return null;
    }

    /**
     * A tap on the marker: unless the click listener consumes it, the camera centres on the
     * marker and its info window opens, as Google Maps does.
     */
    public boolean clickMarker(StandInMarker marker) {
        if (markerClickListener != null && markerClickListener.onMarkerClick(marker)) {
            return true;
        }
        marker.showInfoWindow();
        camera = cameraAt(marker.getPosition(), camera.zoom);
        idle();
        return false;
    }

    /**
     * Drags a draggable marker to the position, with the start, move and end callbacks.
     */
    public void dragMarker(StandInMarker marker, LatLng to) {
        if (markerDragListener != null) {
            markerDragListener.onMarkerDragStart(marker);
        }
        marker.setPosition(to);
        if (markerDragListener != null) {
            markerDragListener.onMarkerDrag(marker);
            markerDragListener.onMarkerDragEnd(marker);
        }
    }

    /**
     * The camera has stopped moving.
     */
    public void idle() {
        idlePending = false;
        if (cameraIdleListener != null) {
            cameraIdleListener.onCameraIdle();
        }
    }

    CameraPosition cameraAt(LatLng target, float zoom) {
        return new CameraPosition(target, Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom)), camera.tilt, camera.bearing);
    }

    /**
     * The camera that shows the bounds in the map less the padding on each side (the whole map
     * when the padding leaves nothing).
     */
    CameraPosition cameraFor(LatLngBounds bounds, int padding) {
        final MercatorProjection world = new MercatorProjection(1);
        final WorldPoint southWest = world.latLngToPoint(bounds.southwest);
        final WorldPoint northEast = world.latLngToPoint(bounds.northeast);
        double spanX = northEast.x - southWest.x;
        if (spanX < 0) {
            spanX += 1;
        }
        final double spanY = southWest.y - northEast.y;
        final double width = width() > 2 * padding ? width() - 2 * padding : width();
        final double height = height() > 2 * padding ? height() - 2 * padding : height();
        final double tile = 256 * density();
        double zoom = MAX_ZOOM;
        if (spanX > 0) {
            zoom = Math.min(zoom, Math.log(width / (spanX * tile)) / Math.log(2));
        }
        if (spanY > 0) {
            zoom = Math.min(zoom, Math.log(height / (spanY * tile)) / Math.log(2));
        }
        final LatLng centre = world.pointToLatLng(new Point((southWest.x + spanX / 2) % 1, (southWest.y + northEast.y) / 2));
        return cameraAt(centre, (float) zoom);
    }

    VisibleRegion visibleRegion() {
        final double size = 256 * density() * Math.pow(2, camera.zoom);
        final MercatorProjection world = new MercatorProjection(size);
        final WorldPoint centre = world.latLngToPoint(camera.target);
        final double halfWidth = Math.min(width(), size) / 2;
        final double top = Math.max(0, centre.y - height() / 2.0);
        final double bottom = Math.min(size, centre.y + height() / 2.0);
        final LatLng farLeft = world.pointToLatLng(new Point(centre.x - halfWidth, top));
        final LatLng farRight = world.pointToLatLng(new Point(centre.x + halfWidth - (width() >= size ? 1e-6 * size : 0), top));
        final LatLng nearLeft = world.pointToLatLng(new Point(centre.x - halfWidth, bottom));
        final LatLng nearRight = world.pointToLatLng(new Point(centre.x + halfWidth - (width() >= size ? 1e-6 * size : 0), bottom));
        return new VisibleRegion(nearLeft, nearRight, farLeft, farRight, new LatLngBounds(
                new LatLng(nearLeft.latitude, farLeft.longitude), new LatLng(farRight.latitude, farRight.longitude)));
    }

    private int width() {
        return view.getWidth() > 0 ? view.getWidth() : metrics().widthPixels;
    }

    private int height() {
        return view.getHeight() > 0 ? view.getHeight() : metrics().heightPixels;
    }

    private float density() {
        return metrics().density;
    }

    private DisplayMetrics metrics() {
        return view.getResources().getDisplayMetrics();
    }
}
