package maps.projection;

import geometry.Point;

/**
 * A point on the world coordinate system.
 */
@Deprecated
public final class WorldPoint extends Point {
  public WorldPoint(double x, double y) {
    super(x, y);
  }
}
