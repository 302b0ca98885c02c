/*
 * Carries one device's state as Gson maps it from or to JSON: identity, battery level, login and
 * notification flags, last known position with its accuracy, an access mode, last activity time, a
 * note and a picture URL. Only plain getters and setters sit over the fields, and no method checks
 * or converts any value.
 */
package find.my.cellphone.data.api.models;

import java.util.Date;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Device {

    @Expose
    @SerializedName("deviceId")
    private String deviceId;
    @Expose
    @SerializedName("deviceName")
    private String deviceName;
    /**
     * Boxed, so a missing key reads as null rather than 0; callers that unbox it must handle that
     * null first.
     */
    @Expose
    @SerializedName("batteryCharge")
    private Integer batteryCharge;
    @Expose
    @SerializedName("isLoggedOut")
    private Boolean isLoggedOut;
    @Expose
    @SerializedName("areNotificationsEnabled")
    private Boolean areNotificationsEnabled;
    @Expose
    @SerializedName("isPrimary")
    private Boolean isPrimary;
    /**
     * Latitude and longitude are stored independently, so one can be null while the other is set;
     * check both before treating them as a position.
     */
    @Expose
    @SerializedName("latitude")
    private Double latitude;
    @Expose
    @SerializedName("longitude")
    private Double longitude;
    @Expose
    @SerializedName("locationAccuracy")
    private Double locationAccuracy;
    /**
     * Unlike the other numbers this is a primitive int, so an absent key leaves it at 0 and there
     * is no null case.
     */
    @Expose
    @SerializedName("locationAccessMode")
    private int locationAccessMode;
    @Expose
    @SerializedName("lastActivityTime")
    private Date lastActivityTime;
    @Expose
    @SerializedName("note")
    private String note;

    @Expose
    @SerializedName("picUrl")
    private String picUrl;

    /**
     * Returns the boxed flag as stored; using it directly in an if statement throws
     * NullPointerException when the JSON omitted the key, and the same holds for isLoggedOut and
     * isPrimary.
     */
    public Boolean areNotificationsEnabled() {
        return areNotificationsEnabled;
    }

    public Integer getBatteryCharge() {
        return batteryCharge;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public Date getLastActivityTime() {
        return lastActivityTime;
    }

    public Double getLatitude() {
        return latitude;
    }

    public int getLocationAccessMode() {
        return locationAccessMode;
    }

    public Double getLocationAccuracy() {
        return locationAccuracy;
    }

    public Double getLongitude() {
        return longitude;
    }

    public String getNote() {
        return note;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public Boolean isLoggedOut() {
        return isLoggedOut;
    }

    public Boolean isPrimary() {
        return isPrimary;
    }

    public void setBatteryCharge(Integer batteryCharge) {
        this.batteryCharge = batteryCharge;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setLastActivityTime(Date lastActivityTime) {
        this.lastActivityTime = lastActivityTime;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLocationAccessMode(int locationAccessMode) {
        this.locationAccessMode = locationAccessMode;
    }

    public void setLocationAccuracy(Double locationAccuracy) {
        this.locationAccuracy = locationAccuracy;
    }

    public void setLoggedOut(Boolean loggedOut) {
        isLoggedOut = loggedOut;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setNotificationsEnabled(Boolean notificationsEnabled) {
        areNotificationsEnabled = notificationsEnabled;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setPrimary(Boolean primary) {
        isPrimary = primary;
    }
}
