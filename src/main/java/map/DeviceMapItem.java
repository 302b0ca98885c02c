/*
 * Describes one device as a map marker and selectable chip: the coordinates give the cluster
 * position, and the title and date text feed the marker labels. All fields are public and are set
 * directly by callers.
 */
package map;

import com.google.android.gms.maps.model.LatLng;

import find.my.cellphone.presentation.views.model_chip_group.IChipModel;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

import maps.clustering.ClusterItem;

public final class DeviceMapItem implements ClusterItem, Serializable, IChipModel {
    public String uniqueId;
    public String title;
    public String subtitle;
    public Double latitude;
    public Double longitude;
    public Double altitude;
    public Date date;
    public Integer index;
    public String iconUrl;
    public Boolean enabled;
    public Boolean selected = Boolean.FALSE;

    @Override
    public final String getUniqueId() {
        return this.uniqueId;
    }

    @Override
    public final String getTitle() {
        return this.title;
    }

    @Override
    public final String getSnippet() {
        // The marker snippet is the formatted date, so reading it may set date to the current
        // time.
        return getDate();
    }

    public final String getDisplayName() {
        return (subtitle == null || subtitle.isEmpty()) ? this.title : this.subtitle;
    }

    // Treats the stored date as UTC and formats it in the local time zone
    public final String getDate() {
        // A missing date is replaced with the current time and stored in the field.
        if (this.date == null) {
            this.date = new Date();
        }
        SimpleDateFormat localFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat displayFormat = new SimpleDateFormat("dd MMM yyyy HH:mm");
        SimpleDateFormat zonedFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z");
        Date parsed = new Date();
        try {
            // Prints the instant as local wall-clock text and parses that text back as UTC, which
            // shifts it by the local offset: in UTC+2 a stored 10:00 shows as 12:00. If parsing
            // fails, parsed stays the current time.
            parsed = zonedFormat.parse(localFormat.format(this.date) + " +0000");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return displayFormat.format(parsed);
    }

    @Override
    public final String getIconUrl() {
        return this.iconUrl;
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
