// Stand-in (declarations only) for a Google Mobile Ads internal class under an invented name, used by unreachable code.
package app.ipc;

public class NetworkStack {
    public NetworkStack(android.content.Context context) { throw new UnsupportedOperationException("stand-in"); }
}
