// Stand-in for the Google Maps renderer (the Play services maps module that SupportMapFragment loads),
// behind the app's maps.delegate interfaces: it draws nothing and keeps what the app puts on the map.
package maprenderer;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.GoogleMapOptions;

import java.util.ArrayList;
import java.util.List;

import maps.delegate.MapFragmentDelegate;
import maps.delegate.MapReadyListener;

/**
 * The map part of a host fragment: its view is an empty FrameLayout, and a map is made with each
 * view. getMapAsync hands the map over on the main looper, after the view exists.
 */
public final class StandInMapFragment implements MapFragmentDelegate {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<MapReadyListener> pending = new ArrayList<>();
    private StandInMap map;

    StandInMapFragment(Context context) {
        this.context = context;
    }

    @Override
    public IObjectWrapper onCreateView(IObjectWrapper inflater, IObjectWrapper container, Bundle savedInstanceState) {
        final LayoutInflater layoutInflater = inflater != null ? ObjectWrapper.unwrap(inflater) : null;
        final FrameLayout view = new FrameLayout(layoutInflater != null ? layoutInflater.getContext() : context);
        map = new StandInMap(view);
        StandInRenderer.lastMap = map;
        for (MapReadyListener listener : pending) {
            deliver(listener);
        }
        pending.clear();
        return ObjectWrapper.wrap(view);
    }

    @Override
    public void getMapAsync(MapReadyListener callback) {
        if (map != null) {
            deliver(callback);
        } else {
            pending.add(callback);
        }
    }

    private void deliver(final MapReadyListener listener) {
        final StandInMap readyMap = map;
        handler.post(() -> listener.onMapReady(readyMap));
    }

    @Override
    public void onDestroyView() {
        map = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
    }

    @Override
    public void onInflate(IObjectWrapper activity, GoogleMapOptions options, Bundle savedInstanceState) {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onLowMemory() {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public IBinder asBinder() {
        return null;
    }
}
