package maps.delegate;

/**
 * Receives the map delegate once the renderer has it ready.
 */
public interface MapReadyListener {
    void onMapReady(MapDelegate map);
}
