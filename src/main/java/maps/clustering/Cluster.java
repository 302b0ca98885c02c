package maps.clustering;

import com.google.android.gms.maps.model.LatLng;

import java.util.Collection;

/**
 * Items that are drawn together at one position.
 */
public interface Cluster<T extends ClusterItem> {
    LatLng getPosition();

    Collection<T> getItems();

    int getSize();
}
