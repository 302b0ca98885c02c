// Stand-in (declarations only) for a Google Analytics for Firebase (Measurement) internal class, used by unreachable code.
package measurement;

import java.util.Map;

public class ConsentSettings {
    public Map states;

    public static ConsentSettings of(int source, String consent) { throw new UnsupportedOperationException("stand-in"); }

    public boolean differsFrom(ConsentSettings other, ConsentType[] types) { throw new UnsupportedOperationException("stand-in"); }
}
