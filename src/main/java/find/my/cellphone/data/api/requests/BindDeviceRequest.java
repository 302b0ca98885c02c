/*
 * Holds a user id, a sign and a device id sent together as one JSON body. The values are set once
 * in the public constructor, and there are no accessors.
 */
package find.my.cellphone.data.api.requests;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BindDeviceRequest {

    @SerializedName("userId")
    @Expose
    private String userId;

    @SerializedName("sign")
    @Expose
    private String sign;

    @SerializedName("deviceId")
    @Expose
    private String deviceId;

    /**
     * Private, so outside code must pass all three values; Gson can still use it by reflection.
     */
    private BindDeviceRequest() {
    }

    public BindDeviceRequest(
            String userId,
            String sign,
            String deviceId
    ) {
        this.userId = userId;
        this.sign = sign;
        this.deviceId = deviceId;
    }
}
