// Stand-in (declarations only) for a Google Analytics for Firebase (Measurement) internal class, used by unreachable decompiled code.
package flags;

import java.util.List;

public class FlagRegistry {
    public static List entries;
}
