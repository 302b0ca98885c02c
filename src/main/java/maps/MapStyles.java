package maps;

import android.content.Context;

import com.google.android.gms.maps.model.MapStyleOptions;

import find.my.cellphone.R;

/**
 * The map style the screens set in night mode.
 */
public final class MapStyles {
    private MapStyles() {
    }

    public static MapStyleOptions night(Context context) {
        return MapStyleOptions.loadRawResourceStyle(context, R.raw.map_style_night);
    }
}
