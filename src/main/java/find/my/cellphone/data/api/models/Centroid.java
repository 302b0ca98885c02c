/*
 * Holds one point as an X and Y pair plus a percentage, read from or written to JSON by Gson under
 * the capitalized keys shown. Each value is a boxed Double, so a key absent from the JSON leaves
 * it null.
 */
package find.my.cellphone.data.api.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Centroid {

    @Expose
    @SerializedName("Percentage")
    private Double percentage;
    @Expose
    @SerializedName("X")
    private Double x;
    @Expose
    @SerializedName("Y")
    private Double y;

    public Double getPercentage() {
        return percentage;
    }

    public Double getX() {
        return x;
    }

    public Double getY() {
        return y;
    }

    public void setPercentage(Double percentage) {
        this.percentage = percentage;
    }

    public void setX(Double x) {
        this.x = x;
    }

    public void setY(Double y) {
        this.y = y;
    }
}
