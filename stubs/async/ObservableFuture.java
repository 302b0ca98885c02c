// Stand-in (declarations only) for a WorkManager internal class, used by unreachable code.
package async;

public interface ObservableFuture {
    boolean cancel(boolean mayInterruptIfRunning);

    Object get() throws Exception;
}
