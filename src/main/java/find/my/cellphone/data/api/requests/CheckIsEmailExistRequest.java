/*
 * Carries an email and a sign as a two-key JSON body. The static check factory builds it, and
 * getters and setters allow later reads and changes.
 */
package find.my.cellphone.data.api.requests;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CheckIsEmailExistRequest {

    @SerializedName("email")
    @Expose
    private String email;

    @SerializedName("sign")
    @Expose
    private String sign;

    /**
     * There is no explicit constructor, so the implicit public one also exists and leaves both
     * fields null. check just sets both fields on a new instance.
     */
    public static CheckIsEmailExistRequest check(
            String email,
            String sign
    ) {
        CheckIsEmailExistRequest request = new CheckIsEmailExistRequest();
        request.email = email;
        request.sign = sign;
        return request;
    }

    public String getEmail() {
        return email;
    }

    public String getSign() {
        return sign;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
