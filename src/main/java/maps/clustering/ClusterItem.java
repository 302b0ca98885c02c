package maps.clustering;

import com.google.android.gms.maps.model.LatLng;

/**
 * Something shown as a marker that the ClusterManager may group with its neighbours.
 */
public interface ClusterItem {
    LatLng getPosition();

    String getTitle();

    String getSnippet();
}
