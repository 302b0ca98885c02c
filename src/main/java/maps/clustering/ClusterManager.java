package maps.clustering;

import android.content.Context;

import algorithms.NonHierarchicalDistanceBasedAlgorithm;
import maps.MapController;
import maps.MapMarker;

/**
 * Keeps the items of a map, groups them for the camera's zoom and has its renderer draw the
 * result; cluster() works at once on the calling thread.
 */
public class ClusterManager<T extends ClusterItem> implements MapController.OnMarkerClickListener, MapController.OnCameraIdleListener {
    public final MapController map;
    public final NonHierarchicalDistanceBasedAlgorithm<T> algorithm = new NonHierarchicalDistanceBasedAlgorithm<>();
    private ClusterRenderer<T> renderer;
    private OnClusterItemClickListener<T> onClusterItemClickListener;
    private float clusteredZoom = -1;

    public ClusterManager(Context context, MapController map) {
        this.map = map;
    }

    public void setRenderer(ClusterRenderer<T> renderer) {
        this.renderer = renderer;
    }

    public void setOnClusterItemClickListener(OnClusterItemClickListener<T> listener) {
        this.onClusterItemClickListener = listener;
    }

    public boolean addItem(T item) {
        algorithm.lock();
        try {
            return algorithm.addItem(item);
        } finally {
            algorithm.unlock();
        }
    }

    public boolean removeItem(T item) {
        algorithm.lock();
        try {
            return algorithm.removeItem(item);
        } finally {
            algorithm.unlock();
        }
    }

    public void clearItems() {
        algorithm.lock();
        try {
            algorithm.clearItems();
        } finally {
            algorithm.unlock();
        }
    }

    public void cluster() {
        clusteredZoom = map.getCameraPosition().zoom;
        renderer.onClustersChanged(algorithm.getClusters(clusteredZoom));
    }

    /**
     * Groups again when the zoom has changed since the last grouping.
     */
    @Override
    public void onCameraIdle() {
        if (map.getCameraPosition().zoom != clusteredZoom) {
            cluster();
        }
    }

    /**
     * Hands a click on an item's marker to the item click listener.
     */
    @Override
    public boolean onMarkerClick(MapMarker marker) {
        final T item = renderer != null ? renderer.getClusterItem(marker) : null;
        return item != null && onClusterItemClickListener != null && onClusterItemClickListener.onClusterItemClick(item);
    }

    public interface OnClusterItemClickListener<T extends ClusterItem> {
        boolean onClusterItemClick(T item);
    }
}
