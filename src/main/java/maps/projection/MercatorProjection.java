package maps.projection;

import com.google.android.gms.maps.model.LatLng;

import geometry.Point;

/**
 * Projects <tt>WGS84</tt> coordinates on a 2D map using the Mercator projection.
 */
public final class MercatorProjection {
  public final double worldSize;

  /**
   * @param worldSize world size in pixels
   */
  public MercatorProjection(final double worldSize) {
    this.worldSize = worldSize;
  }

  /**
   * Transforms <tt>WGS84</tt> coordinates to world point.
   *
   * @param latLong <tt>WGS84</tt> coordinates
   * @return point on the world map
   */
  public final WorldPoint latLngToPoint(final LatLng latLong) {
    final double latitude = latLong.latitude;
    final double longitude = latLong.longitude;
    final double x = 0.5 + longitude / 360;
    final double sinLatitude = Math.sin(Math.toRadians(latitude));
    final double y = 0.5 * Math.log((1.0 + sinLatitude) / (1.0 - sinLatitude)) / -(2 * Math.PI) + 0.5;
    return new WorldPoint(x * worldSize, y * worldSize);
  }

  /**
   * Transforms world point to <tt>WGS84</tt> coordinates.
   *
   * @param worldPoint point on the world map
   * @return <tt>WGS84</tt> coordinates
   */
  public final LatLng pointToLatLng(final Point worldPoint) {
    final double x = worldPoint.x / worldSize - 0.5;
    final double lng = x * 360;

    final double y = 0.5 - worldPoint.y / worldSize;
    final double lat = 90 - Math.toDegrees(Math.atan(Math.exp(-y * 2 * Math.PI)) * 2);
    return new LatLng(lat, lng);
  }
}
