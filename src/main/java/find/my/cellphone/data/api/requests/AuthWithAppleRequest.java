/*
 * Packs a name, email, password, device, version, language and sign into one JSON object. Every
 * key is capitalized (Name, Email, Password, Device, Version, Lang) except sign. Instances come
 * only from the static auth factory, and the class has no getters or setters, so its own API
 * cannot change the values after auth returns.
 */
package find.my.cellphone.data.api.requests;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AuthWithAppleRequest {

    @SerializedName("Name")
    @Expose
    private String name;

    @SerializedName("Email")
    @Expose
    private String email;

    @SerializedName("Password")
    @Expose
    private String password;

    @SerializedName("Device")
    @Expose
    private String device;

    @SerializedName("Version")
    @Expose
    private String version;

    @SerializedName("Lang")
    @Expose
    private String lang;

    @SerializedName("sign")
    @Expose
    private String sign;

    private AuthWithAppleRequest() {
    }

    /**
     * Copies all seven arguments unchanged; no value is checked or given a default.
     */
    public static AuthWithAppleRequest auth(
            String name,
            String email,
            String password,
            String device,
            String version,
            String lang,
            String sign
    ) {
        AuthWithAppleRequest request = new AuthWithAppleRequest();
        request.name = name;
        request.email = email;
        request.password = password;
        request.device = device;
        request.version = version;
        request.lang = lang;
        request.sign = sign;
        return request;
    }
}
