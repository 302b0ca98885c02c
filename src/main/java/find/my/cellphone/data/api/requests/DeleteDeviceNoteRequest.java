/*
 * Holds a user id, a sign and a device id as one JSON body, with the same keys and shape as
 * BindDeviceRequest and SetPrimaryDeviceRequest. It has no note field.
 */
package find.my.cellphone.data.api.requests;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeleteDeviceNoteRequest {

    @SerializedName("userId")
    @Expose
    private String userId;

    @SerializedName("sign")
    @Expose
    private String sign;

    @SerializedName("deviceId")
    @Expose
    private String deviceId;

    private DeleteDeviceNoteRequest() {
    }

    /**
     * Copies the three values unchanged; the private constructor keeps outside callers on this
     * one.
     */
    public DeleteDeviceNoteRequest(
            String userId,
            String sign,
            String deviceId
    ) {
        this.userId = userId;
        this.sign = sign;
        this.deviceId = deviceId;
    }
}
