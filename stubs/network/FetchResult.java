// Stand-in (declarations only) for an HTTP helper class under an invented name, used by unreachable code.
package network;

public class FetchResult {
    public FetchResult(java.net.HttpURLConnection connection) { throw new UnsupportedOperationException("stand-in"); }
}
