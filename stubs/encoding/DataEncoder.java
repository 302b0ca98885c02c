// Stand-in (declarations only) for a Glide internal class, used by unreachable code.
package encoding;

import java.io.File;

public interface DataEncoder {
    boolean encode(Object data, File file, EncodeOptions options);
}
