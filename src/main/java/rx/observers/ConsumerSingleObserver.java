/*
 * Single subscriber that hands a success value or an error to the two consumers given at
 * construction. The AtomicReference holds the upstream Disposable, which onSubscribe sets once.
 * dispose swaps in DISPOSED and disposes the upstream. Each terminal event stores DISPOSED before
 * calling its consumer, so isDisposed is already true inside the callback.
 */
package rx.observers;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.atomic.AtomicReference;

public final class ConsumerSingleObserver<T> extends AtomicReference<Disposable> implements SingleObserver<T>, Disposable {

    public final Consumer<? super T> successConsumer;

    public final Consumer<? super Throwable> errorConsumer;

    public ConsumerSingleObserver(Consumer<? super T> successConsumer, Consumer<? super Throwable> errorConsumer) {
        this.successConsumer = successConsumer;
        this.errorConsumer = errorConsumer;
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        DisposableHelper.setOnce(this, disposable);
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
        lazySet(DisposableHelper.DISPOSED);
        try {
            errorConsumer.accept(error);
        } catch (Throwable ex) {
            // Fatal throwables escape here instead of being combined with the original error.
            Exceptions.throwIfFatal(ex);
            // The original error and the consumer's failure are passed on together in a CompositeException, so
            // neither is lost.
            RxJavaPlugins.onError(new CompositeException(error, ex));
        }
    }

    @Override
    public final void onSuccess(T value) {
        // A failing success consumer is reported on its own, because unlike in onError there is no
        // earlier error to pair it with.
        lazySet(DisposableHelper.DISPOSED);
        try {
            successConsumer.accept(value);
        } catch (Throwable ex) {
            Exceptions.throwIfFatal(ex);
            RxJavaPlugins.onError(ex);
        }
    }
}
