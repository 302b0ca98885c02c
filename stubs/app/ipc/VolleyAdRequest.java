// Stand-in (declarations only) for a Google Mobile Ads internal class under an invented name, used by unreachable code.
package app.ipc;

import java.util.HashMap;
import java.util.Map;

import com.google.android.gms.internal.ads.i7_2;
import com.google.android.gms.internal.ads.n30;

public class VolleyAdRequest {
    public VolleyAdRequest(int method, String url, RequestFuture future, RequestErrorListener errorListener, byte[] body, HashMap headers, n30 logger) { throw new UnsupportedOperationException("stand-in"); }

    public Map getHeaders() throws i7_2 { throw new UnsupportedOperationException("stand-in"); }
}
