package locations;

import com.google.android.gms.maps.model.LatLng;

import java.io.Serializable;

// A place where a user often stays; percentage is the share of time spent there (0..1).
public class FavoriteLocation implements Serializable, maps.clustering.ClusterItem {
    public Double x;
    public Double y;
    public Double percentage;

    public LatLng getPosition() {
        return new LatLng(x, y);
    }

    public String getPercentageText() {
        return Math.round(percentage * 100) + "%";
    }

    // Its marker is titled with its share of the time.
    @Override
    public String getTitle() {
        return getPercentageText();
    }

    @Override
    public String getSnippet() {
        return null;
    }
}
