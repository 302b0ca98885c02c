// Stand-in (declarations only) for a Google Analytics for Firebase (Measurement) internal class, used by unreachable code.
package measurement;

import java.util.List;

public class MeasurementFlags {
    public static List allFlags;
}
