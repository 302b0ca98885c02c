package find.my.cellphone.data.api.models;

import java.util.Date;

import na.a_2;
import na.c_2;

public class Device {

    @a_2
    @c_2("deviceId")
    private String deviceId;
    @a_2
    @c_2("deviceName")
    private String deviceName;
    @a_2
    @c_2("batteryCharge")
    private Integer batteryCharge;
    @a_2
    @c_2("isLoggedOut")
    private Boolean isLoggedOut;
    @a_2
    @c_2("areNotificationsEnabled")
    private Boolean areNotificationsEnabled;
    @a_2
    @c_2("isPrimary")
    private Boolean isPrimary;
    @a_2
    @c_2("latitude")
    private Double latitude;
    @a_2
    @c_2("longitude")
    private Double longitude;
    @a_2
    @c_2("locationAccuracy")
    private Double locationAccuracy;
    @a_2
    @c_2("locationAccessMode")
    private int locationAccessMode;
    @a_2
    @c_2("lastActivityTime")
    private Date lastActivityTime;
    @a_2
    @c_2("note")
    private String note;

    @a_2
    @c_2("picUrl")
    private String picUrl;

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
