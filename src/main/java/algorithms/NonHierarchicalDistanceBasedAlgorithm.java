package algorithms;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import maps.clustering.Cluster;
import maps.clustering.ClusterItem;
import maps.projection.MercatorProjection;
import maps.projection.WorldPoint;

/**
 * Groups the items that lie within 100 dp of each other at the given zoom, taking each not yet
 * grouped item in the order it was added as the centre of a new group. Writers hold the write
 * lock of {@link #lock}.
 */
public class NonHierarchicalDistanceBasedAlgorithm<T extends ClusterItem> {
    private static final int MAX_DISTANCE_AT_ZOOM = 100;
    private static final MercatorProjection PROJECTION = new MercatorProjection(1);

    public final ReadWriteLock lock = new ReentrantReadWriteLock();
    private final Set<T> items = new LinkedHashSet<>();

    public void lock() {
        lock.writeLock().lock();
    }

    public void unlock() {
        lock.writeLock().unlock();
    }

    public boolean addItem(T item) {
        return items.add(item);
    }

    public boolean removeItem(T item) {
        return items.remove(item);
    }

    public void clearItems() {
        items.clear();
    }

    public Set<Cluster<T>> getClusters(float zoom) {
        final double span = MAX_DISTANCE_AT_ZOOM / Math.pow(2, (int) zoom) / 256;
        final Set<Cluster<T>> results = new LinkedHashSet<>();
        final Map<T, Double> distanceToCluster = new HashMap<>();
        final Map<T, StaticCluster<T>> itemToCluster = new HashMap<>();
        lock.readLock().lock();
        try {
            for (T candidate : items) {
                if (itemToCluster.containsKey(candidate)) {
                    continue;
                }
                final WorldPoint centre = PROJECTION.latLngToPoint(candidate.getPosition());
                final List<T> near = new ArrayList<>();
                for (T item : items) {
                    final WorldPoint point = PROJECTION.latLngToPoint(item.getPosition());
                    if (Math.abs(point.x - centre.x) <= span / 2 && Math.abs(point.y - centre.y) <= span / 2) {
                        near.add(item);
                    }
                }
                final StaticCluster<T> cluster = new StaticCluster<>(candidate.getPosition());
                results.add(cluster);
                for (T item : near) {
                    final WorldPoint point = PROJECTION.latLngToPoint(item.getPosition());
                    final double distance = (point.x - centre.x) * (point.x - centre.x) + (point.y - centre.y) * (point.y - centre.y);
                    final Double existing = distanceToCluster.get(item);
                    if (existing != null) {
                        if (existing <= distance) {
                            continue;
                        }
                        itemToCluster.get(item).items.remove(item);
                    }
                    distanceToCluster.put(item, distance);
                    cluster.items.add(item);
                    itemToCluster.put(item, cluster);
                }
            }
        } finally {
            lock.readLock().unlock();
        }
        return results;
    }

    static final class StaticCluster<T extends ClusterItem> implements Cluster<T> {
        private final LatLng position;
        final Set<T> items = new LinkedHashSet<>();

        StaticCluster(LatLng position) {
            this.position = position;
        }

        @Override
        public LatLng getPosition() {
            return position;
        }

        @Override
        public Collection<T> getItems() {
            return items;
        }

        @Override
        public int getSize() {
            return items.size();
        }
    }
}
