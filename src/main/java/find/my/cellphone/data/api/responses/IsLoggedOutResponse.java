package find.my.cellphone.data.api.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

// Not a BaseResponse: its "value" is an object, not a string.
public class IsLoggedOutResponse {

    @Expose
    @SerializedName("isSuccess")
    private boolean success;
    @Expose
    @SerializedName("error")
    private String error;
    @Expose
    @SerializedName("value")
    private Value value;

    public boolean isSuccess() {
        return success;
    }

    public String getError() {
        return error;
    }

    public Value getValue() {
        return value;
    }

    public static class Value {

        @Expose
        @SerializedName("isLoggedOut")
        private boolean loggedOut;

        public boolean isLoggedOut() {
            return loggedOut;
        }
    }
}
