// Stand-in (declarations only) for a Firebase internal class, used by unreachable code.
package info;

import android.content.Context;

public class ContextInfo {
    public interface Extractor {
        String extract(Context context);
    }
}
