package maps.delegate;

/**
 * Receives marker clicks; true means the click was consumed.
 */
public interface MarkerClickListener {
    boolean onMarkerClick(MarkerDelegate marker);
}
