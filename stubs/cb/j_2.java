// Stand-in (declarations only) for an obfuscated Google Play services internal class, used by unreachable code.
package cb;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;

public class j_2 {
    public static void s(Status status, Object result, TaskCompletionSource taskSource) { throw new UnsupportedOperationException("stand-in"); }
}
