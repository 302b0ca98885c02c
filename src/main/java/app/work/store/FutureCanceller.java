package app.work.store;

// Cancels the given future once the worker's result has been cancelled.
public final class FutureCanceller implements Runnable {
    public final WorkerWrapper worker;
    public final async.ObservableFuture future;

    @Override // java.lang.Runnable
    public final void run() {
        // Matches only the cancelled marker, so a successful or failed result leaves the future
        // alone.
        if (this.worker.result.value instanceof futures.BaseFuture.Cancelled) {
            this.future.cancel(true);
        }
    }

    public FutureCanceller(WorkerWrapper worker, futures.ResultFuture future) {
        this.worker = worker;
        this.future = future;
    }
}
