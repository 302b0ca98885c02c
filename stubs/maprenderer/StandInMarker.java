// Stand-in for the Google Maps renderer (the Play services maps module that SupportMapFragment loads),
// behind the app's maps.delegate interfaces: it draws nothing and keeps what the app puts on the map.
package maprenderer;

import android.graphics.Bitmap;
import android.os.IBinder;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import maps.delegate.MarkerDelegate;

/**
 * A marker of a StandInMap, with what the app set on it.
 */
public final class StandInMarker implements MarkerDelegate {
    private final StandInMap map;
    private LatLng position;
    private String title;
    private String snippet;
    private IObjectWrapper icon;
    private final boolean draggable;
    private boolean infoWindowShown;

    StandInMarker(StandInMap map, MarkerOptions options) {
        this.map = map;
        this.position = options.getPosition();
        this.title = options.getTitle();
        this.snippet = options.getSnippet();
        this.icon = options.getIcon() != null ? options.getIcon().zzb() : null;
        this.draggable = options.isDraggable();
    }

    @Override
    public LatLng getPosition() {
        return position;
    }

    @Override
    public void setPosition(LatLng position) {
        this.position = position;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
    }

    public String getSnippet() {
        return snippet;
    }

    @Override
    public void setSnippet(String snippet) {
        this.snippet = snippet;
    }

    /**
     * The image of the marker's BitmapDescriptor, or null for the default pin.
     */
    public Bitmap getIconBitmap() {
        return icon != null ? (Bitmap) ObjectWrapper.unwrap(icon) : null;
    }

    @Override
    public void setIcon(IObjectWrapper icon) {
        this.icon = icon;
    }

    public boolean isDraggable() {
        return draggable;
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }

    @Override
    public void showInfoWindow() {
        infoWindowShown = true;
    }

    public boolean isRemoved() {
        return !map.markers.contains(this);
    }

    @Override
    public void remove() {
        map.markers.remove(this);
    }

    @Override
    public IBinder asBinder() {
        return null;
    }
}
