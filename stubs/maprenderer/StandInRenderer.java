// Stand-in for the Google Maps renderer (the Play services maps module that SupportMapFragment loads),
// behind the app's maps.delegate interfaces: it draws nothing and keeps what the app puts on the map.
package maprenderer;

import android.content.Context;

import maps.MapsInitializer;
import maps.delegate.CameraUpdateFactoryDelegate;
import maps.delegate.MapFragmentDelegate;

/**
 * The renderer MapsInitializer installs: one map fragment per host, one camera update factory.
 * {@link #lastMap} is the map of the host whose view was created last.
 */
public final class StandInRenderer implements MapsInitializer.Renderer {
    public static volatile StandInMap lastMap;

    @Override
    public MapFragmentDelegate newMapFragmentDelegate(Context context) {
        return new StandInMapFragment(context);
    }

    @Override
    public CameraUpdateFactoryDelegate newCameraUpdateFactoryDelegate() {
        return new StandInCameraUpdateFactory();
    }
}
