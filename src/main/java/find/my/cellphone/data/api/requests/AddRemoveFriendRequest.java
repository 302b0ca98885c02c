/*
 * Carries a user id, a sign, a friend id and a pass as one JSON body; Gson writes each field under
 * the key named in its @SerializedName annotation.
 */
package find.my.cellphone.data.api.requests;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddRemoveFriendRequest {

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("sign")
    @Expose
    private String sign;

    @SerializedName("friendId")
    @Expose
    private String friendId;

    @SerializedName("pass")
    @Expose
    private String pass;

    /**
     * Copies all four values as given, with no checks, so a null argument stays null in the
     * request.
     */
    public AddRemoveFriendRequest(String id, String sign, String friendId, String pass) {
        this.id = id;
        this.sign = sign;
        this.friendId = friendId;
        this.pass = pass;
    }

    public String getFriendId() {
        return friendId;
    }

    public String getId() {
        return id;
    }

    public String getPass() {
        return pass;
    }

    public String getSign() {
        return sign;
    }

    /**
     * Setters replace single fields after construction, and Gson writes whatever values the fields
     * hold at the moment it serializes the object.
     */
    public void setFriendId(String friendId) {
        this.friendId = friendId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPass(String pass) {
        this.pass = pass;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
