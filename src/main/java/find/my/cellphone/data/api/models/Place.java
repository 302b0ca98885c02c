package find.my.cellphone.data.api.models;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Place {

    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("userid")
    private String userId;
    @Expose
    @SerializedName("Name")
    private String name;
    @Expose
    @SerializedName("PicUrl")
    private String picUrl;
    @Expose
    @SerializedName("X")
    private Double x;
    @Expose
    @SerializedName("Y")
    private Double y;
    @Expose
    @SerializedName("dist")
    private Integer radius;
    @Expose
    @SerializedName("publc")
    private String publc;
    @Expose
    @SerializedName("users")
    private List<UserInfo> users;

    public String getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public Double getX() {
        return x;
    }

    public Double getY() {
        return y;
    }

    public Integer getRadius() {
        return radius;
    }

    public List<UserInfo> getUsers() {
        return users;
    }
}
