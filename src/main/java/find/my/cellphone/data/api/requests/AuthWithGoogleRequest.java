/*
 * Holds a name, password, device, version, language and sign for one JSON body, using capitalized
 * keys except for sign. Unlike AuthWithAppleRequest, it has no email field.
 */
package find.my.cellphone.data.api.requests;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AuthWithGoogleRequest {

    @SerializedName("Name")
    @Expose
    private String name;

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

    private AuthWithGoogleRequest() {
    }

    /**
     * The only way to build an instance, since the constructor is private; it copies all six
     * arguments unchanged.
     */
    public static AuthWithGoogleRequest auth(
            String name,
            String password,
            String device,
            String version,
            String lang,
            String sign
    ) {
        AuthWithGoogleRequest request = new AuthWithGoogleRequest();
        request.name = name;
        request.password = password;
        request.device = device;
        request.version = version;
        request.lang = lang;
        request.sign = sign;
        return request;
    }
}
