package maps;

/**
 * Receives the map once its host fragment has it ready.
 */
public interface MapReadyCallback {
    void onMapReady(MapController map);
}
