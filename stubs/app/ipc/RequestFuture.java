// Stand-in (declarations only) for a Google Mobile Ads internal class under an invented name, used by unreachable code.
package app.ipc;

public class RequestFuture {
    public RequestFuture() { throw new UnsupportedOperationException("stand-in"); }
}
