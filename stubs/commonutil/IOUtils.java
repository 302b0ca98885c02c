// Stand-in (declarations only) for a Google Play services internal class under an invented name, used by unreachable code.
package commonutil;

import java.io.Closeable;

public class IOUtils {
    public static void closeQuietly(Closeable closeable) { throw new UnsupportedOperationException("stand-in"); }
}
