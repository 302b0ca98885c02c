/*
 * Holds the values for one code-sending call: a sign, a phone number, a code and a reCAPTCHA
 * token. The JSON keys differ from the field names: phoneNumber goes out as destination_address,
 * code as message, and recaptchaToken as RecaptchaToken.
 */
package find.my.cellphone.data.api.requests;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SendCodeByPhoneNumberRequest {

    @SerializedName("sign")
    @Expose
    private String sign;

    @SerializedName("destination_address")
    @Expose
    private String phoneNumber;

    @SerializedName("message")
    @Expose
    private String code;

    @SerializedName("RecaptchaToken")
    @Expose
    private String recaptchaToken;

    /**
     * Argument order is sign, phone number, code, token. All four are Strings, so the compiler
     * cannot catch two arguments passed in the wrong order.
     */
    public SendCodeByPhoneNumberRequest(String sign, String phoneNumber, String code, String recaptchaToken) {
        this.sign = sign;
        this.phoneNumber = phoneNumber;
        this.code = code;
        this.recaptchaToken = recaptchaToken;
    }

    public String getCode() {
        return code;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getRecaptchaToken() {
        return recaptchaToken;
    }

    public String getSign() {
        return sign;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setRecaptchaToken(String recaptchaToken) {
        this.recaptchaToken = recaptchaToken;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
