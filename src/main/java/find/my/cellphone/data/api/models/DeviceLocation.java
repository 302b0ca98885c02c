package find.my.cellphone.data.api.models;

import java.util.Date;

import na.a_2;
import na.c_2;

public class DeviceLocation {

    @a_2
    @c_2("latitude")
    private Double latitude;
    @a_2
    @c_2("longitude")
    private Double longitude;
    @a_2
    @c_2("recordedAt")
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
