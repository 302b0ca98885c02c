package geometry;

/**
 * A point on a plane, such as the world map of a projection.
 */
public class Point {
    public final double x;
    public final double y;

    public Point(double x, double y) {
        this.x = x;
        this.y = y;
    }
}
