/*
 * Binder interface through which a client drives a map. Methods that add circles, markers or
 * polylines return delegates for the new shapes. Getters return the camera position, the map type,
 * or further delegates for the projection and UI settings. Setters change the style, type and
 * listeners. Every call may throw RemoteException, because it crosses a binder.
 */
package maps.delegate;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.CameraPosition;

import javax.annotation.Nullable;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

public interface MapDelegate extends IInterface {
    CircleDelegate addCircle(CircleOptions circleOptions) throws RemoteException;
    MarkerDelegate addMarker(MarkerOptions markerOptions) throws RemoteException;
    PolylineDelegate addPolyline(PolylineOptions polylineOptions) throws RemoteException;
    void clear() throws RemoteException;
    CameraPosition getCameraPosition() throws RemoteException;
    int getMapType() throws RemoteException;
    ProjectionDelegate getProjection() throws RemoteException;
    UiSettingsDelegate getUiSettings() throws RemoteException;
    /**
     * Takes the same IObjectWrapper type that CameraUpdateFactoryDelegate returns.
     */
    void moveCamera(IObjectWrapper cameraUpdate) throws RemoteException;
    /**
     * Takes a nullable style and reports whether it was applied.
     */
    boolean setMapStyle(@Nullable MapStyleOptions options) throws RemoteException;
    void setMapType(int mapType) throws RemoteException;
    /**
     * This setter and the next two accept null, as their annotations show.
     */
    void setOnMarkerClickListener(@Nullable MarkerClickListener listener) throws RemoteException;
    void setOnMarkerDragListener(@Nullable MarkerDragListener listener) throws RemoteException;
    void setOnCameraIdleListener(@Nullable CameraIdleListener listener) throws RemoteException;
}
