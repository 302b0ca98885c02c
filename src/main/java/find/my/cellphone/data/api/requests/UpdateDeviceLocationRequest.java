/*
 * Holds a user id, a sign, a device id and a requesterDeviceId value as one four-key JSON body.
 * The public constructor sets all of them once.
 */
package find.my.cellphone.data.api.requests;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdateDeviceLocationRequest {

    @SerializedName("userId")
    @Expose
    private String userId;

    @SerializedName("sign")
    @Expose
    private String sign;

    @SerializedName("deviceId")
    @Expose
    private String deviceId;

    @SerializedName("requesterDeviceId")
    @Expose
    private String requesterDeviceId;

    private UpdateDeviceLocationRequest() {
    }

    /**
     * The two device ids come in the order deviceId, then requesterDeviceId. Both are Strings, so
     * the compiler cannot catch them being swapped.
     */
    public UpdateDeviceLocationRequest(
            String userId,
            String sign,
            String deviceId,
            String requesterDeviceId
    ) {
        this.userId = userId;
        this.sign = sign;
        this.deviceId = deviceId;
        this.requesterDeviceId = requesterDeviceId;
    }
}
