package find.my.cellphone.data.api.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetAlertResponse {

    @Expose
    @SerializedName("userId")
    private String userId;
    @Expose
    @SerializedName("type")
    private String type;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("body")
    private String body;
    @Expose
    @SerializedName("href")
    private String href;
    @Expose
    @SerializedName("error")
    private String error;

    public String getUserId() {
        return userId;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getBody() {
        return body;
    }

    public String getHref() {
        return href;
    }

    public String getError() {
        return error;
    }
}
