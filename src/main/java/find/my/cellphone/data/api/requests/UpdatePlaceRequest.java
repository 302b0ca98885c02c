/*
 * Builds the JSON body for changing a place: user id, place id, sign, name, picture URL, two
 * coordinates and a radius. The full constructor turns the numeric coordinates and radius into
 * strings. The no-argument constructor with the setters lets callers supply those strings
 * directly. Compared with CreatePlaceRequest, it adds a place id, has no publc field, and uses
 * different key casing.
 */
package find.my.cellphone.data.api.requests;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdatePlaceRequest {

    @SerializedName("userId")
    @Expose
    private String userId;

    /**
     * The place id goes out under the key id.
     */
    @SerializedName("id")
    @Expose
    private String placeId;

    @SerializedName("sign")
    @Expose
    private String sign;

    @SerializedName("Name")
    @Expose
    private String name;

    /**
     * This class writes the keys userId, picUrl, x and y, while CreatePlaceRequest writes userid,
     * PicUrl, X and Y. Both classes use Name and dist.
     */
    @SerializedName("picUrl")
    @Expose
    private String picUrl;

    @SerializedName("x")
    @Expose
    private String x;

    @SerializedName("y")
    @Expose
    private String y;

    @SerializedName("dist")
    @Expose
    private String radius;

    public UpdatePlaceRequest() {
    }

    /**
     * Example: x = 51.5, y = 0.1275 and radius = 300 become "51.5", "0.1275" and "300". Very small
     * or very large doubles come out in exponent form, such as "1.0E-4", because that is how
     * String.valueOf formats them.
     */
    public UpdatePlaceRequest(
            String userId,
            String placeId,
            String sign,
            String name,
            String picUrl,
            double x,
            double y,
            int radius
    ) {
        this.userId = userId;
        this.placeId = placeId;
        this.sign = sign;
        this.name = name;
        this.picUrl = picUrl;
        this.x = String.valueOf(x);
        this.y = String.valueOf(y);
        this.radius = String.valueOf(radius);
    }

    public String getName() {
        return name;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getPlaceId() {
        return placeId;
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

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    /**
     * setRadius stores any string unchanged; only the full constructor derives the radius from an
     * int.
     */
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
