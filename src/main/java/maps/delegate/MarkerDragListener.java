package maps.delegate;

/**
 * Receives the start, the moves and the end of a marker drag.
 */
public interface MarkerDragListener {
    void onMarkerDragStart(MarkerDelegate marker);

    void onMarkerDrag(MarkerDelegate marker);

    void onMarkerDragEnd(MarkerDelegate marker);
}
