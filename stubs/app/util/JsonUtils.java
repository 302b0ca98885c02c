// Stand-in (declarations only) for a Lottie internal class, used by unreachable code.
package app.util;

public class JsonUtils {
    public static Object readPoint(json.JsonReader reader, float scale) throws json.JsonReadException { throw new UnsupportedOperationException("stand-in"); }
}
