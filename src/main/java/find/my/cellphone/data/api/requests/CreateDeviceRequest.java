/*
 * Describes one device plus a sign as a JSON body: id, name, model, app and OS versions, battery
 * charge and language. The public constructor sets all fields once, and there are no accessors.
 */
package find.my.cellphone.data.api.requests;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CreateDeviceRequest {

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

    @SerializedName("appVersion")
    @Expose
    private String appVersion;

    @SerializedName("osVersion")
    @Expose
    private String osVersion;

    /**
     * A primitive int, so it always appears in the JSON, as 0 if never set, while the String
     * fields can be null.
     */
    @SerializedName("batteryCharge")
    @Expose
    private int batteryCharge;

    @SerializedName("language")
    @Expose
    private String language;

    /**
     * Private, so outside code must supply all eight values through the public constructor.
     */
    private CreateDeviceRequest() {
    }

    public CreateDeviceRequest(
            String deviceId,
            String sign,
            String deviceName,
            String deviceModel,
            String appVersion,
            String osVersion,
            int batteryCharge,
            String language
    ) {
        this.deviceId = deviceId;
        this.sign = sign;
        this.deviceName = deviceName;
        this.deviceModel = deviceModel;
        this.appVersion = appVersion;
        this.osVersion = osVersion;
        this.batteryCharge = batteryCharge;
        this.language = language;
    }
}
