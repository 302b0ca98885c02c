// Stand-in (declarations only) for a Google Mobile Ads internal class under an invented name, used by unreachable code.
package adsutil;

import android.util.JsonReader;

import java.io.IOException;

public class JsonUtils {
    public static Object readHeaderValues(JsonReader reader) throws IOException { throw new UnsupportedOperationException("stand-in"); }
}
