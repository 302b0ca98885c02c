package find.my.cellphone.data.api.requests;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Searches by one key: the other of "phNumber" and "email" stays null and is left out.
 */
public class SearchUserRequest {

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("sign")
    @Expose
    private String sign;

    @SerializedName("phNumber")
    @Expose
    private String phoneNumber;

    @SerializedName("email")
    @Expose
    private String email;

    private SearchUserRequest(String id, String sign) {
        this.id = id;
        this.sign = sign;
    }

    public static SearchUserRequest searchByPhoneNumber(String id, String sign, String phoneNumber) {
        SearchUserRequest request = new SearchUserRequest(id, sign);
        request.phoneNumber = phoneNumber;
        return request;
    }

    public static SearchUserRequest searchByEmail(String id, String sign, String email) {
        SearchUserRequest request = new SearchUserRequest(id, sign);
        request.email = email;
        return request;
    }
}
