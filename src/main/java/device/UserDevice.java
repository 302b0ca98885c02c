package device;

import com.google.android.gms.maps.model.LatLng;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

// A device of the profile, mapped from the api model Device by DevicesForwarder.
public class UserDevice implements Serializable, maps.clustering.ClusterItem {
    public String id;
    public String name;
    public String note;
    public Double latitude;
    public Double longitude;
    public Double accuracy;
    public Date lastActivityTime;
    public Integer battery;
    public String photoUrl;
    public boolean isPrimary;
    public boolean isLocationUpdating;

    // The note, when there is one, names the device.
    public String getName() {
        return note == null || note.isEmpty() ? name : note;
    }

    public String getLastTimeText() {
        return lastActivityTime == null ? "" : new SimpleDateFormat("dd MMM yyyy HH:mm").format(lastActivityTime);
    }

    @Override
    public String getTitle() {
        return getName();
    }

    @Override
    public String getSnippet() {
        return getLastTimeText();
    }

    public LatLng getPosition() {
        if (latitude == null || longitude == null) {
            return null;
        }
        return new LatLng(latitude, longitude);
    }
}
