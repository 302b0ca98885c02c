/*
 * Holds a user id, a sign and a device id as one JSON body. The fields are fixed by the public
 * constructor and have no getters or setters.
 */
package find.my.cellphone.data.api.requests;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SetPrimaryDeviceRequest {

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
     * Private, so outside code must pass all three ids.
     */
    private SetPrimaryDeviceRequest() {
    }

    public SetPrimaryDeviceRequest(
            String userId,
            String sign,
            String deviceId
    ) {
        this.userId = userId;
        this.sign = sign;
        this.deviceId = deviceId;
    }
}
