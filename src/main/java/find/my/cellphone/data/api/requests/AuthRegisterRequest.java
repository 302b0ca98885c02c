/*
 * Builds the JSON body for login and registration by email or by phone through four static
 * factories, because the no-argument constructor is private. Each factory fills only the fields
 * its case needs and leaves the rest null, and the phone variants also put the fixed string
 * "noemail" in the email field. The phone value goes out under the JSON key phNumber and the
 * password under pass.
 */
package find.my.cellphone.data.api.requests;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AuthRegisterRequest {

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("email")
    @Expose
    private String email;

    @SerializedName("phNumber")
    @Expose
    private String phone;

    @SerializedName("pass")
    @Expose
    private String password;

    @SerializedName("sign")
    @Expose
    private String sign;

    /**
     * Private, so outside code must go through a factory. Gson can still create instances through
     * this constructor by reflection when it reads JSON.
     */
    private AuthRegisterRequest(){}

    /**
     * Sets email, password and sign; name and phone stay null.
     */
    public static AuthRegisterRequest loginByEmail(
            String email,
            String password,
            String sign
    ) {
        AuthRegisterRequest request = new AuthRegisterRequest();
        request.email = email;
        request.password = password;
        request.sign = sign;
        return request;
    }

    /**
     * Sets phone, password and sign. It also fills email with the literal "noemail", so the email
     * key is never null for this case. Name stays null.
     */
    public static AuthRegisterRequest loginByPhone(
            String phone,
            String password,
            String sign
    ) {
        AuthRegisterRequest request = new AuthRegisterRequest();
        request.phone = phone;
        request.email = "noemail";
        request.password = password;
        request.sign = sign;
        return request;
    }

    /**
     * Same fields as loginByEmail plus name; phone stays null.
     */
    public static AuthRegisterRequest registerByEmail(
            String name,
            String email,
            String password,
            String sign
    ) {
        AuthRegisterRequest request = new AuthRegisterRequest();
        request.name = name;
        request.email = email;
        request.password = password;
        request.sign = sign;
        return request;
    }

    /**
     * Same fields as loginByPhone plus name, including the literal "noemail" in email.
     */
    public static AuthRegisterRequest registerByPhone(
            String name,
            String phone,
            String password,
            String sign
    ) {
        AuthRegisterRequest request = new AuthRegisterRequest();
        request.name = name;
        request.phone = phone;
        request.email = "noemail";
        request.password = password;
        request.sign = sign;
        return request;
    }

    public String getEmail() {
        return email;
    }

    public String getName() {
        return name;
    }

    public String getPassword() {
        return password;
    }

    public String getPhone() {
        return phone;
    }

    public String getSign() {
        return sign;
    }

    /**
     * Setters bypass the factories, so any mix of fields can be produced after construction, for
     * example overwriting the "noemail" value set by a phone factory.
     */
    public void setEmail(String email) {
        this.email = email;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
