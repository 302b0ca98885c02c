/*
 * Carries a user id, a sign and a device id as one JSON body. Unlike the other three-id requests
 * here, it also has a getter and a setter for each field.
 */
package find.my.cellphone.data.api.requests;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class IsLoggedOutRequest {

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
     * Private, so outside code must supply all three ids through the public constructor, though
     * the setters can change them afterwards.
     */
    private IsLoggedOutRequest() {
    }

    public IsLoggedOutRequest(String userId, String sign, String deviceId) {
        this.userId = userId;
        this.sign = sign;
        this.deviceId = deviceId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getSign() {
        return sign;
    }

    public String getUserId() {
        return userId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
