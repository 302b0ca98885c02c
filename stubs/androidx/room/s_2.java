// Stand-in (declarations only) for a Firebase Cloud Messaging internal class, used by unreachable code.
package androidx.room;

import com.google.android.gms.tasks.SuccessContinuation;

public class s_2 {
    public static SuccessContinuation e;
}
