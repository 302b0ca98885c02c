// Stand-in for the Google Maps renderer (the Play services maps module that SupportMapFragment loads),
// behind the app's maps.delegate interfaces: it draws nothing and keeps what the app puts on the map.
package maprenderer;

import android.os.IBinder;

import maps.delegate.UiSettingsDelegate;

/**
 * The UI settings of a StandInMap.
 */
public final class StandInUiSettings implements UiSettingsDelegate {
    public boolean mapToolbarEnabled = true;

    @Override
    public void setMapToolbarEnabled(boolean enabled) {
        mapToolbarEnabled = enabled;
    }

    @Override
    public IBinder asBinder() {
        return null;
    }
}
