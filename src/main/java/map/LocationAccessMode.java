/*
 * Enumerates three location access levels, numbered 0 to 2, with a lookup table from number back
 * to mode.
 */
package map;

import java.io.Serializable;
import java.util.HashMap;

public enum LocationAccessMode implements Serializable {
    NO_ACCESS(0),
    WHILE_USING_APP(1),
    ALWAYS(2);

    public static final HashMap<Integer, LocationAccessMode> modesByLevel = new HashMap<>();
    public final int level;

    static {
        // Fills modesByLevel once at class load, so looking up an unknown level returns null.
        for (LocationAccessMode locationAccessMode : values()) {
            modesByLevel.put(Integer.valueOf(locationAccessMode.level), locationAccessMode);
        }
    }

    LocationAccessMode(int level) {
        this.level = level;
    }
}
