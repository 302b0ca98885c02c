package find.my.cellphone.data.api.requests;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Uses UserInfo's keys: "Name", "Desc" (the note) and "picUrl"; a new password goes as "pass".
 */
public class UpdateUserRequest {

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("sign")
    @Expose
    private String sign;

    @SerializedName("Name")
    @Expose
    private String name;

    @SerializedName("Desc")
    @Expose
    private String note;

    @SerializedName("picUrl")
    @Expose
    private String picUrl;

    @SerializedName("pass")
    @Expose
    private String pass;

    public UpdateUserRequest(String id, String sign, String name, String note, String picUrl) {
        this.id = id;
        this.sign = sign;
        this.name = name;
        this.note = note;
        this.picUrl = picUrl;
    }

    public UpdateUserRequest(String id, String sign, String pass) {
        this.id = id;
        this.sign = sign;
        this.pass = pass;
    }
}
