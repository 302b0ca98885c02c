package find.my.cellphone.data.api.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

// Not a BaseResponse: its "value" is a number (1 = success, anything else is the error).
public class UpdateDeviceLocationResponse {

    @Expose
    @SerializedName("isSuccess")
    private boolean success;
    @Expose
    @SerializedName("value")
    private Integer value;

    public boolean isSuccess() {
        return success;
    }

    public Integer getValue() {
        return value;
    }
}
