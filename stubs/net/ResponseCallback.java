// Stand-in (declarations only) for a Google Mobile Ads internal class under an invented name, used by unreachable code.
package net;

import java.util.Map;

public interface ResponseCallback {
    void onResponse(String url, int status, Throwable error, byte[] body, Map headers);
}
