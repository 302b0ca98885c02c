package find.my.cellphone.data.api.models;

import na.a_2;
import na.c_2;

public class Centroid {

    @a_2
    @c_2("Percentage")
    private Double percentage;
    @a_2
    @c_2("X")
    private Double x;
    @a_2
    @c_2("Y")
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
