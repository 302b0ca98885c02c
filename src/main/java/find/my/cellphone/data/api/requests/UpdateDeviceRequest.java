/*
 * Carries one device status report as a JSON body. It holds identity and version strings, a push
 * token, battery, speed, accuracy, a notification flag, an access mode, a language, and location
 * data. Two public constructors choose the shape of the location data: one takes a single
 * latitude, longitude and timestamp, and the other takes a list of Location entries. The form not
 * chosen keeps its boxed fields null, while the int and boolean fields always hold a value. There
 * are no accessors, so all values are fixed at construction.
 */
package find.my.cellphone.data.api.requests;

import find.my.cellphone.data.api.models.Location;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdateDeviceRequest {

    @SerializedName("deviceId")
    @Expose
    private String deviceId;

    @SerializedName("sign")
    @Expose
    private String sign;

    @SerializedName("deviceName")
    @Expose
    private String deviceName;

    @SerializedName("deviceModel")
    @Expose
    private String deviceModel;

    /**
     * Boxed, so latitude and longitude can stay null when the list constructor is used.
     */
    @SerializedName("latitude")
    @Expose
    private Double latitude;

    @SerializedName("longitude")
    @Expose
    private Double longitude;

    @SerializedName("appVersion")
    @Expose
    private String appVersion;

    @SerializedName("osVersion")
    @Expose
    private String osVersion;

    @SerializedName("pushToken")
    @Expose
    private String pushToken;

    /**
     * Boxed from an int parameter. The list constructor never sets it, so it stays null in that
     * form.
     */
    @SerializedName("locationTimestamp")
    @Expose
    private Integer locationTimestamp;

    @SerializedName("batteryCharge")
    @Expose
    private int batteryCharge;

    @SerializedName("movementSpeed")
    @Expose
    private int movementSpeed;

    @SerializedName("locationAccuracy")
    @Expose
    private int locationAccuracy;

    @SerializedName("areNotificationsEnabled")
    @Expose
    private boolean areNotificationsEnabled;

    @SerializedName("locationAccessMode")
    @Expose
    private int locationAccessMode;

    @SerializedName("language")
    @Expose
    private String language;

    /**
     * Sent under the key coordinates; only the list constructor sets it.
     */
    @SerializedName("coordinates")
    @Expose
    private List<Location> locationList;

    /**
     * Private, so a caller has to pick one of the two public shapes.
     */
    private UpdateDeviceRequest() {
    }

    /**
     * Single-point form: sets latitude, longitude and locationTimestamp and leaves locationList
     * null. The int timestamp is boxed into the Integer field when assigned.
     */
    public UpdateDeviceRequest(
            String sign,
            String deviceId,
            String deviceName,
            String deviceModel,
            Double latitude,
            Double longitude,
            String appVersion,
            String osVersion,
            String pushToken,
            int timestamp,
            int batteryCharge,
            int movementSpeed,
            int locationAccuracy,
            boolean areNotificationsEnabled,
            int locationAccessMode,
            String language
    ) {
        this.sign = sign;
        this.deviceId = deviceId;
        this.deviceName = deviceName;
        this.deviceModel = deviceModel;
        this.latitude = latitude;
        this.longitude = longitude;
        this.appVersion = appVersion;
        this.osVersion = osVersion;
        this.pushToken = pushToken;
        this.locationTimestamp = timestamp;
        this.batteryCharge = batteryCharge;
        this.movementSpeed = movementSpeed;
        this.locationAccuracy = locationAccuracy;
        this.areNotificationsEnabled = areNotificationsEnabled;
        this.locationAccessMode = locationAccessMode;
        this.language = language;
    }

    /**
     * List form: sets locationList and leaves latitude, longitude and locationTimestamp null,
     * since it takes no timestamp. The list reference is stored as given, so changes the caller
     * makes before serialization are included.
     */
    public UpdateDeviceRequest(
            String sign,
            String deviceId,
            String deviceName,
            String deviceModel,
            List<Location> locationList,
            String appVersion,
            String osVersion,
            String pushToken,
            int batteryCharge,
            int movementSpeed,
            int locationAccuracy,
            boolean areNotificationsEnabled,
            int locationAccessMode,
            String language
    ) {
        this.sign = sign;
        this.deviceId = deviceId;
        this.deviceName = deviceName;
        this.deviceModel = deviceModel;
        this.locationList = locationList;
        this.appVersion = appVersion;
        this.osVersion = osVersion;
        this.pushToken = pushToken;
        this.batteryCharge = batteryCharge;
        this.movementSpeed = movementSpeed;
        this.locationAccuracy = locationAccuracy;
        this.areNotificationsEnabled = areNotificationsEnabled;
        this.locationAccessMode = locationAccessMode;
        this.language = language;
    }

}
