/*
 * Carries a phone number and a sign as JSON. The phone field goes out under the key phNumber, the
 * same key that AuthRegisterRequest uses for phones.
 */
package find.my.cellphone.data.api.requests;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CheckIsPhoneExistRequest {

    @SerializedName("phNumber")
    @Expose
    private String phone;

    @SerializedName("sign")
    @Expose
    private String sign;

    /**
     * Sets both fields on a new instance. The implicit public constructor is also available and
     * leaves both fields null.
     */
    public static CheckIsPhoneExistRequest check(
            String phone,
            String sign
    ) {
        CheckIsPhoneExistRequest request = new CheckIsPhoneExistRequest();
        request.phone = phone;
        request.sign = sign;
        return request;
    }

    public String getPhone() {
        return phone;
    }

    public String getSign() {
        return sign;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
