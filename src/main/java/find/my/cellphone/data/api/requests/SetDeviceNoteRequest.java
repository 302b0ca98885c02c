/*
 * Carries a user id, a sign, a device id and a note text as one JSON body. The public constructor
 * sets all four once, and there are no accessors afterwards.
 */
package find.my.cellphone.data.api.requests;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SetDeviceNoteRequest {

    @SerializedName("userId")
    @Expose
    private String userId;

    @SerializedName("sign")
    @Expose
    private String sign;

    @SerializedName("deviceId")
    @Expose
    private String deviceId;

    @SerializedName("note")
    @Expose
    private String note;

    private SetDeviceNoteRequest() {
    }

    /**
     * Copies all four values unchanged; a null note stays null.
     */
    public SetDeviceNoteRequest(
            String userId,
            String sign,
            String deviceId,
            String note
    ) {
        this.userId = userId;
        this.sign = sign;
        this.deviceId = deviceId;
        this.note = note;
    }
}
