// Stand-in (declarations only) for a Lottie internal class, used by unreachable code.
package app.util;

public interface ValueParser {
    Object parse(json.JsonReader reader, float scale) throws json.JsonReadException;
}
