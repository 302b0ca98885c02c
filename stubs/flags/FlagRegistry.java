// Stand-in (declarations only) for a Google Analytics for Firebase (Measurement) internal class, used by unreachable code.
package flags;

import java.util.List;

public class FlagRegistry {
    public static List entries;
}
