/*
 * Starts the wrapped worker once a prerequisite future completes, unless the worker's result has
 * already been cancelled. Any failure, including one from waiting on the future, is recorded on
 * the result future instead of being thrown.
 */
package app.work.store;

import androidx.work.Logger;

public final class StartWorkRunnable implements Runnable {
    public final WorkerWrapper worker;
    public final async.ObservableFuture future;

    @Override // java.lang.Runnable
    public final void run() {
        if (!(this.worker.result.value instanceof futures.BaseFuture.Cancelled)) {
            try {
                // Blocks until the prerequisite completes; if it failed, its exception goes to the
                // catch below.
                this.future.get();
                Logger.get().a(WorkerWrapper.TAG, "Starting work for " + this.worker.workSpec.id);
                this.worker.result.setFuture(this.worker.worker.startWork());
            } catch (Throwable error) {
                this.worker.result.setException(error);
            }
        }
    }

    public StartWorkRunnable(WorkerWrapper worker, futures.ResultFuture future) {
        this.worker = worker;
        this.future = future;
    }
}
