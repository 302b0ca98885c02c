/*
 * Records one timestamped latitude and longitude reading for a device, mapped to JSON by Gson.
 */
package find.my.cellphone.data.api.models;

import java.util.Date;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeviceLocation {

    @Expose
    @SerializedName("latitude")
    private Double latitude;
    @Expose
    @SerializedName("longitude")
    private Double longitude;
    /**
     * The JSON key "recordedAt" lands in a field, getter and setter all named lastActivityTime, so
     * code and payload use different names for the same value.
     */
    @Expose
    @SerializedName("recordedAt")
    private Date lastActivityTime;

    public Date getLastActivityTime() {
        return lastActivityTime;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLastActivityTime(Date lastActivityTime) {
        this.lastActivityTime = lastActivityTime;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }
}
