/*
 * Completable subscriber that runs a LocationSyncTask when the source completes. Errors are routed
 * through this object's accept, which reports them to RxJavaPlugins as unhandled. The
 * AtomicReference holds the upstream Disposable: onSubscribe sets it at most once, dispose swaps
 * in the DISPOSED marker and disposes the upstream, and either terminal event stores DISPOSED so
 * that isDisposed becomes true.
 */
package rx.observers;

import app.friends.LocationSyncTask;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.exceptions.OnErrorNotImplementedException;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.atomic.AtomicReference;

public final class ActionErrorObserver extends AtomicReference<Disposable> implements CompletableObserver, Disposable, Consumer<Throwable> {

    public final Consumer<? super Throwable> errorConsumer;

    public final Action completeAction;

    /**
     * Here the error consumer is this object, so errors reach accept and are wrapped in an
     * OnErrorNotImplementedException before being passed on.
     */
    public ActionErrorObserver(LocationSyncTask task) {
        errorConsumer = this;
        completeAction = task;
    }

    @Override
    public final void accept(Throwable error) {
        RxJavaPlugins.onError(new OnErrorNotImplementedException(error));
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        DisposableHelper.setOnce(this, disposable);
    }

    @Override
    public final void onComplete() {
        try {
            completeAction.run();
        } catch (Throwable ex) {
            // Fatal throwables such as VirtualMachineError are rethrown. Any other failure of the
            // action goes to the global handler rather than back into the stream.
            Exceptions.throwIfFatal(ex);
            RxJavaPlugins.onError(ex);
        }
        // The terminal state is stored only after the callback has run, and the upstream is not
        // disposed because the source has already ended.
        lazySet(DisposableHelper.DISPOSED);
    }

    @Override
    public final void dispose() {
        DisposableHelper.dispose(this);
    }

    @Override
    public final boolean isDisposed() {
        return get() == DisposableHelper.DISPOSED;
    }

    @Override
    public final void onError(Throwable error) {
        try {
            errorConsumer.accept(error);
        } catch (Throwable ex) {
            Exceptions.throwIfFatal(ex);
            RxJavaPlugins.onError(ex);
        }
        lazySet(DisposableHelper.DISPOSED);
    }
}
