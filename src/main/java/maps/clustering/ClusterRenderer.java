package maps.clustering;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import maps.BitmapDescriptors;
import maps.MapController;
import maps.MapMarker;

/**
 * Draws the groups of a ClusterManager: a counted circle for a group that shouldRenderAsCluster,
 * else one marker per item. Each drawing replaces the markers of the previous one.
 */
public class ClusterRenderer<T extends ClusterItem> {
    private static final int[] BUCKETS = {10, 20, 50, 100, 200, 500, 1000};

    public final MapController map;
    public final ClusterManager<T> clusterManager;
    public final MarkerCache<T> markerCache = new MarkerCache<>();
    private final float density;
    private final List<MapMarker> markers = new ArrayList<>();

    public ClusterRenderer(Context context, MapController map, ClusterManager<T> clusterManager) {
        this.map = map;
        this.clusterManager = clusterManager;
        this.density = context.getResources().getDisplayMetrics().density;
    }

    public void onClustersChanged(Set<? extends Cluster<T>> clusters) {
        for (MapMarker marker : markers) {
            marker.remove();
        }
        markers.clear();
        markerCache.cache.clear();
        for (Cluster<T> cluster : clusters) {
            if (shouldRenderAsCluster(cluster)) {
                markers.add(map.addMarker(new MarkerOptions().position(cluster.getPosition()).icon(getClusterIcon(cluster))));
                continue;
            }
            for (T item : cluster.getItems()) {
                final MarkerOptions markerOptions = new MarkerOptions().position(item.getPosition());
                onBeforeItemRendered(item, markerOptions);
                final MapMarker marker = map.addMarker(markerOptions);
                markers.add(marker);
                markerCache.cache.put(item, marker);
                onItemRendered(item, marker);
            }
        }
    }

    /**
     * The item whose marker this is, or null for a group's marker or a marker of someone else.
     */
    public T getClusterItem(MapMarker marker) {
        for (Map.Entry<T, MapMarker> entry : markerCache.cache.entrySet()) {
            if (entry.getValue().equals(marker)) {
                return entry.getKey();
            }
        }
        return null;
    }

    protected void onBeforeItemRendered(T item, MarkerOptions markerOptions) {
        if (item.getTitle() != null && item.getSnippet() != null) {
            markerOptions.title(item.getTitle());
            markerOptions.snippet(item.getSnippet());
        } else if (item.getTitle() != null) {
            markerOptions.title(item.getTitle());
        } else if (item.getSnippet() != null) {
            markerOptions.title(item.getSnippet());
        }
    }

    protected void onItemRendered(T item, MapMarker marker) {
    }

    protected boolean shouldRenderAsCluster(Cluster<T> cluster) {
        return cluster.getSize() >= 4;
    }

    /**
     * A circle coloured by the group's size, with the size (or its bucket, as "10+") inside.
     */
    protected BitmapDescriptor getClusterIcon(Cluster<T> cluster) {
        final int size = cluster.getSize();
        String text = String.valueOf(size);
        for (int i = BUCKETS.length - 1; i >= 0; i--) {
            if (size >= BUCKETS[i]) {
                text = BUCKETS[i] + "+";
                break;
            }
        }
        final float hue = (float) Math.pow(300 - Math.min(size, 300), 2) / (300 * 300) * 220;
        final int side = (int) (40 * density);
        final Bitmap bitmap = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmap);
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.argb(0x70, 0xFF, 0xFF, 0xFF));
        canvas.drawCircle(side / 2f, side / 2f, side / 2f, paint);
        paint.setColor(Color.HSVToColor(new float[]{hue, 1f, .6f}));
        canvas.drawCircle(side / 2f, side / 2f, side / 2f - 3 * density, paint);
        paint.setColor(Color.WHITE);
        paint.setTextSize(14 * density);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(text, side / 2f, side / 2f - (paint.descent() + paint.ascent()) / 2, paint);
        return BitmapDescriptors.fromBitmap(bitmap);
    }

    /**
     * The marker drawn for each item shown on its own.
     */
    public static final class MarkerCache<T> {
        public final Map<T, MapMarker> cache = new HashMap<>();
    }
}
