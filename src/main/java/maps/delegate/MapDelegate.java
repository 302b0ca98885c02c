package maps.delegate;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.CameraPosition;

import javax.annotation.Nullable;

import binder.BinderWrapper;
import binder.CircleDelegate;
import binder.MarkerDelegate;
import listeners.InfoWindowClickListener;
import listeners.InfoWindowLongClickListener;
import listeners.MapClickListener;
import listeners.MarkerClickListener;
import listeners.MarkerDragListener;
import listeners.PoiClickListener;
import mapmodel.CircleOptions;
import mapmodel.MarkerOptions;
import mapmodel.PolylineOptions;
import mapmodel.TileOptions;
import wrapper.ObjectWrapper;

/**
 * Binder calls on a remote map; each may throw RemoteException.
 */
public interface MapDelegate extends IInterface {
    CircleDelegate addCircle(CircleOptions circleOptions) throws RemoteException;
    MarkerDelegate addMarker(MarkerOptions markerOptions) throws RemoteException;
    BinderWrapper addPolyline(PolylineOptions polylineOptions) throws RemoteException;
    void clear() throws RemoteException;
    CameraPosition getCameraPosition() throws RemoteException;
    int getMapType() throws RemoteException;
    /**
     * Returns the projection and UI-settings delegates as separate binder interfaces.
     */
    ProjectionDelegate getProjection() throws RemoteException;
    UiSettingsDelegate getUiSettings() throws RemoteException;
    /**
     * Takes a wrapped update such as those from CameraUpdateFactoryDelegate.
     */
    void moveCamera(ObjectWrapper cameraUpdate) throws RemoteException;
    /**
     * Takes nullable TileOptions and reports a boolean.
     */
    boolean setInfoWindowAdapter(@Nullable TileOptions options) throws RemoteException;
    void setMapType(int mapType) throws RemoteException;
    /**
     * Each listener setter accepts null.
     */
    void setOnInfoWindowClickListener(@Nullable InfoWindowClickListener listener) throws RemoteException;
    void setOnInfoWindowLongClickListener(@Nullable InfoWindowLongClickListener listener) throws RemoteException;
    void setOnMapClickListener(@Nullable MapClickListener listener) throws RemoteException;
    void setOnMarkerClickListener(@Nullable MarkerClickListener listener) throws RemoteException;
    void setOnMarkerDragListener(@Nullable MarkerDragListener listener) throws RemoteException;
    void setOnPoiClickListener(@Nullable PoiClickListener listener) throws RemoteException;
}
