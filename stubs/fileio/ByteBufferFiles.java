// Stand-in (declarations only) for a Glide internal class, used by unreachable code.
package fileio;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

public class ByteBufferFiles {
    public static void writeToFile(ByteBuffer buffer, File file) throws IOException { throw new UnsupportedOperationException("stand-in"); }
}
