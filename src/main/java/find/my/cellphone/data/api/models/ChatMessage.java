package find.my.cellphone.data.api.models;

import java.util.Date;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChatMessage {

    @Expose
    @SerializedName("body")
    private String body;
    @Expose
    @SerializedName("userIdFrom")
    private String userIdFrom;
    @Expose
    @SerializedName("userIdTo")
    private String userIdTo;
    @Expose
    @SerializedName("pic")
    private String pic;
    @Expose
    @SerializedName("date")
    private Date date;

    public String getBody() {
        return body;
    }

    public String getUserIdFrom() {
        return userIdFrom;
    }

    public String getUserIdTo() {
        return userIdTo;
    }

    public String getPic() {
        return pic;
    }

    public Date getDate() {
        return date;
    }
}
