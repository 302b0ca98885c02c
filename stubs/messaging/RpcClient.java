// Stand-in (declarations only) for a Firebase Cloud Messaging internal class, used by unreachable code.
package messaging;

import android.os.Bundle;

import com.google.android.gms.tasks.Task;

public class RpcClient {
    public Task sendRequest(Bundle request) { throw new UnsupportedOperationException("stand-in"); }
}
