// Stand-in (declarations only) for a WorkManager internal class, used by unreachable code.
package futures;

public class ResultFuture extends BaseFuture implements async.ObservableFuture {
    public boolean setFuture(async.ObservableFuture future) { throw new UnsupportedOperationException("stand-in"); }

    public boolean setException(Throwable error) { throw new UnsupportedOperationException("stand-in"); }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) { throw new UnsupportedOperationException("stand-in"); }

    @Override
    public Object get() { throw new UnsupportedOperationException("stand-in"); }
}
