/*
 * Represents one recorded location as a clusterable map item whose title and snippet are both the
 * timestamp text. getParsedDate returns the same shifted instant as a Date.
 */
package map;

import com.google.android.gms.maps.model.LatLng;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

import maps.clustering.ClusterItem;

public final class LocationHistoryPoint implements ClusterItem, Serializable {
    public Double latitude;
    public Double longitude;
    public Date timestamp;

    @Override
    public final String getTitle() {
        return getFormattedDate();
    }

    @Override
    public final String getSnippet() {
        return getFormattedDate();
    }

    // Treats the stored timestamp as UTC and returns it as a local date
    public final Date getParsedDate() {
        // A missing timestamp becomes the current time and is stored, so later calls return the
        // same value.
        if (this.timestamp == null) {
            this.timestamp = new Date();
        }
        SimpleDateFormat localFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat zonedFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z");
        Date parsed = new Date();
        try {
            // Prints the instant as local wall-clock time and reparses it as UTC, which moves it
            // by the local offset: at UTC-5 a local 08:00 becomes 03:00 local. A failed parse
            // leaves the current time.
            parsed = zonedFormat.parse(localFormat.format(this.timestamp) + " +0000");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return parsed;
    }

    // Treats the stored timestamp as UTC and formats it in the local time zone
    public final String getFormattedDate() {
        if (this.timestamp == null) {
            this.timestamp = new Date();
        }
        SimpleDateFormat localFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat displayFormat = new SimpleDateFormat("dd MMM yyyy HH:mm");
        SimpleDateFormat zonedFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z");
        Date parsed = new Date();
        try {
            // Applies the same shift as getParsedDate, then prints day, short month name, year,
            // hours and minutes.
            parsed = zonedFormat.parse(localFormat.format(this.timestamp) + " +0000");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return displayFormat.format(parsed);
    }

    @Override
    public final LatLng getPosition() {
        if (latitude == null || this.longitude == null) {
            // A position is returned only when both coordinates are set.
            return null;
        }
        return new LatLng(latitude.doubleValue(), this.longitude.doubleValue());
    }
}
