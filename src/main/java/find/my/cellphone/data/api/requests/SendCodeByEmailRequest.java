package find.my.cellphone.data.api.requests;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Same keys as SendCodeByPhoneNumberRequest: the address goes out as "destination_address", the
 * code as "message".
 */
public class SendCodeByEmailRequest {

    @SerializedName("sign")
    @Expose
    private String sign;

    @SerializedName("destination_address")
    @Expose
    private String email;

    @SerializedName("message")
    @Expose
    private String code;

    public SendCodeByEmailRequest(String sign, String email, String code) {
        this.sign = sign;
        this.email = email;
        this.code = code;
    }
}
