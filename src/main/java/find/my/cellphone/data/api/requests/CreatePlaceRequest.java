/*
 * Builds the JSON body for a place: owner id, sign, name, picture URL, two coordinates, the publc
 * flag and a radius. The full constructor turns each number into its decimal string, so every
 * value sent is a string. The no-argument constructor and the setters let callers fill the same
 * fields directly with strings.
 */
package find.my.cellphone.data.api.requests;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CreatePlaceRequest {

    @SerializedName("userid")
    @Expose
    private String userId;

    @SerializedName("sign")
    @Expose
    private String sign;

    @SerializedName("Name")
    @Expose
    private String name;

    @SerializedName("PicUrl")
    @Expose
    private String picUrl;

    /**
     * x and y go out under the upper-case keys X and Y, while UpdatePlaceRequest uses lower-case x
     * and y. The owner id here uses the key userid, not userId.
     */
    @SerializedName("X")
    @Expose
    private String x;

    @SerializedName("Y")
    @Expose
    private String y;

    @SerializedName("publc")
    @Expose
    private String publc; // public place

    /**
     * The radius goes out under the key dist.
     */
    @SerializedName("dist")
    @Expose
    private String radius;

    public CreatePlaceRequest() {
    }

    /**
     * Example: x = 12.5, y = -3.0 and radius = 200 become "12.5", "-3.0" and "200". String.valueOf
     * of a double always keeps a decimal point, so a whole-number coordinate such as 40.0 stays
     * "40.0".
     */
    public CreatePlaceRequest(
            String userId,
            String sign,
            String name,
            String picUrl,
            double x,
            double y,
            int radius
    ) {
        this.userId = userId;
        this.sign = sign;
        this.name = name;
        this.picUrl = picUrl;
        this.x = String.valueOf(x);
        this.y = String.valueOf(y);
        // Every place built through this constructor gets publc "0"; only setPublc can set another
        // value.
        this.publc = "0";
        this.radius = String.valueOf(radius);
    }

    public String getName() {
        return name;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getPublc() {
        return publc;
    }

    public String getRadius() {
        return radius;
    }

    public String getSign() {
        return sign;
    }

    public String getUserId() {
        return userId;
    }

    public String getX() {
        return x;
    }

    public String getY() {
        return y;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setPublc(String publc) {
        this.publc = publc;
    }

    public void setRadius(String radius) {
        this.radius = radius;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setX(String x) {
        this.x = x;
    }

    public void setY(String y) {
        this.y = y;
    }
}
