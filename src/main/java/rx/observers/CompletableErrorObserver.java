/*
 * Completable subscriber for fire-and-forget use. The AtomicReference keeps only the upstream
 * Disposable: it is set once in onSubscribe and replaced by DISPOSED on dispose or on either
 * terminal event.
 */
package rx.observers;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.OnErrorNotImplementedException;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Holds no callbacks: completion only stores DISPOSED, and every error is wrapped in
 * OnErrorNotImplementedException and passed to RxJavaPlugins.onError.
 */
public final class CompletableErrorObserver extends AtomicReference<Disposable> implements CompletableObserver, Disposable {
    @Override
    public final void onSubscribe(Disposable disposable) {
        DisposableHelper.setOnce(this, disposable);
    }

    @Override
    public final void onComplete() {
        // Completion needs no work beyond marking the subscription as ended.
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
        // DISPOSED is stored before reporting, so isDisposed is already true if the global handler
        // throws.
        lazySet(DisposableHelper.DISPOSED);
        RxJavaPlugins.onError(new OnErrorNotImplementedException(error));
    }
}
