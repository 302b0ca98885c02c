// Stand-in (declarations only) for a Firebase internal class, used by unreachable code.
package json;

import android.util.JsonReader;

import java.io.IOException;

public class JsonParsing {
    public static Object read(JsonReader reader) throws IOException { throw new UnsupportedOperationException("stand-in"); }

    public interface Parser {
        Object parse(JsonReader reader) throws IOException;
    }
}
