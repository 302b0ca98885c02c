// Stand-in (declarations only) for a WorkManager internal class, used by unreachable code.
package app.work.store;

public class WorkerWrapper {
    public static String TAG;
    public futures.ResultFuture result;
    public WorkSpec workSpec;
    public Worker worker;

    public static class WorkSpec {
        public String id;
    }

    public interface Worker {
        async.ObservableFuture startWork();
    }
}
