// Stand-in (declarations only) for a Google Play services internal class under an invented name, used by unreachable code.
package app.util2;

public class ConnectionCallback {
    public ConnectionCallback(ServiceClient client, int statusCode) { throw new UnsupportedOperationException("stand-in"); }
}
