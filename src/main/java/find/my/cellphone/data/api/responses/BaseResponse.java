package find.my.cellphone.data.api.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BaseResponse {

    @Expose
    @SerializedName("isSuccess")
    private boolean success;
    @Expose
    @SerializedName("error")
    private String error;
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("value")
    private String value;

    public boolean isSuccess() {
        return success;
    }

    public String getError() {
        return error;
    }

    public String getId() {
        return id;
    }

    public String getValue() {
        return value;
    }
}
