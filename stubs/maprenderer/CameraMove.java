// Stand-in for the Google Maps renderer (the Play services maps module that SupportMapFragment loads),
// behind the app's maps.delegate interfaces: it draws nothing and keeps what the app puts on the map.
package maprenderer;

import com.google.android.gms.maps.model.CameraPosition;

/**
 * What a camera update made by StandInCameraUpdateFactory does to a map: the camera it moves to.
 */
interface CameraMove {
    CameraPosition apply(StandInMap map);
}
