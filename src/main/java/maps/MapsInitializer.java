package maps;

import android.content.Context;

import maps.delegate.CameraUpdateFactoryDelegate;
import maps.delegate.MapFragmentDelegate;

/**
 * Where the app gets its map renderer: a host fragment asks here for its MapFragmentDelegate, and
 * installing a renderer also sets CameraUpdates.cameraUpdateFactory. The Google Maps renderer
 * cannot run in this build, so the first use installs the stand-in of stubs/maprenderer.
 */
public final class MapsInitializer {
    private static Renderer renderer;

    private MapsInitializer() {
    }

    /**
     * What a renderer gives the app.
     */
    public interface Renderer {
        MapFragmentDelegate newMapFragmentDelegate(Context context);

        CameraUpdateFactoryDelegate newCameraUpdateFactoryDelegate();
    }

    public static synchronized void install(Renderer newRenderer) {
        renderer = newRenderer;
        CameraUpdates.cameraUpdateFactory = newRenderer.newCameraUpdateFactoryDelegate();
    }

    public static synchronized Renderer initialize() {
        if (renderer == null) {
            install(new maprenderer.StandInRenderer());
        }
        return renderer;
    }

    public static MapFragmentDelegate newMapFragmentDelegate(Context context) {
        return initialize().newMapFragmentDelegate(context);
    }
}
