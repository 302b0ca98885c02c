// Stand-in (declarations only) for a Google Mobile Ads internal class under an invented name, used by unreachable code.
package app.ipc;

import android.content.Context;

public class InitRequest {
    public Context context;
    public String id;
    public Object data;
}
