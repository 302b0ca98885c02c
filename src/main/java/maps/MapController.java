package maps;

import android.os.RemoteException;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.RuntimeRemoteException;

import maps.delegate.MapDelegate;
import maps.delegate.MarkerDelegate;

/**
 * The map the screens draw on; every call goes to the renderer's MapDelegate, and a
 * RemoteException comes back as RuntimeRemoteException.
 */
public final class MapController {
    public final MapDelegate delegate;

    public MapController(MapDelegate delegate) {
        this.delegate = delegate;
    }

    public final MapMarker addMarker(MarkerOptions options) {
        try {
            MarkerDelegate marker = delegate.addMarker(options);
            return marker != null ? new MapMarker(marker) : null;
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final MapCircle addCircle(CircleOptions options) {
        try {
            return new MapCircle(delegate.addCircle(options));
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final MapPolyline addPolyline(PolylineOptions options) {
        try {
            return new MapPolyline(delegate.addPolyline(options));
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final void clear() {
        try {
            delegate.clear();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final void moveCamera(CameraUpdate update) {
        try {
            delegate.moveCamera(update.wrapped);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final CameraPosition getCameraPosition() {
        try {
            return delegate.getCameraPosition();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final int getMapType() {
        try {
            return delegate.getMapType();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final void setMapType(int type) {
        try {
            delegate.setMapType(type);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final boolean setMapStyle(MapStyleOptions style) {
        try {
            return delegate.setMapStyle(style);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final UiSettings getUiSettings() {
        try {
            return new UiSettings(delegate.getUiSettings());
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final Projection getProjection() {
        try {
            return new Projection(delegate.getProjection());
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final void setOnMarkerClickListener(final OnMarkerClickListener listener) {
        try {
            if (listener == null) {
                delegate.setOnMarkerClickListener(null);
            } else {
                delegate.setOnMarkerClickListener(marker -> listener.onMarkerClick(new MapMarker(marker)));
            }
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final void setOnMarkerDragListener(final OnMarkerDragListener listener) {
        try {
            if (listener == null) {
                delegate.setOnMarkerDragListener(null);
            } else {
                delegate.setOnMarkerDragListener(new maps.delegate.MarkerDragListener() {
                    @Override
                    public void onMarkerDragStart(MarkerDelegate marker) {
                        listener.onMarkerDragStart(new MapMarker(marker));
                    }

                    @Override
                    public void onMarkerDrag(MarkerDelegate marker) {
                        listener.onMarkerDrag(new MapMarker(marker));
                    }

                    @Override
                    public void onMarkerDragEnd(MarkerDelegate marker) {
                        listener.onMarkerDragEnd(new MapMarker(marker));
                    }
                });
            }
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final void setOnCameraIdleListener(final OnCameraIdleListener listener) {
        try {
            if (listener == null) {
                delegate.setOnCameraIdleListener(null);
            } else {
                delegate.setOnCameraIdleListener(listener::onCameraIdle);
            }
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(MapMarker marker);
    }

    public interface OnMarkerDragListener {
        void onMarkerDragStart(MapMarker marker);

        void onMarkerDrag(MapMarker marker);

        void onMarkerDragEnd(MapMarker marker);
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }
}
