package rx.observers;

import com.google.android.gms.internal.firebase_auth_api.f6_2;

import java.util.concurrent.atomic.AtomicReference;

import le.j_2;

public final class ConsumerSingleObserver<T> extends AtomicReference<ne.b_2> implements j_2<T>, ne.b_2 {

    public final pe.b_2<? super T> successConsumer;

    public final pe.b_2<? super Throwable> errorConsumer;

    public ConsumerSingleObserver(pe.b_2<? super T> successConsumer, pe.b_2<? super Throwable> errorConsumer) {
        this.successConsumer = successConsumer;
        this.errorConsumer = errorConsumer;
    }

    @Override
    public final void a(ne.b_2 disposable) {
        qe.b_2.d(this, disposable);
    }

    @Override
    public final void c() {
        qe.b_2.a(this);
    }

    @Override
    public final void onError(Throwable error) {
        // DISPOSED is stored before the consumer runs, so the state is already final while it
        // executes.
        lazySet(qe.b_2.DISPOSED);
        try {
            errorConsumer.accept(error);
        } catch (Throwable ex) {
            f6_2.r(ex);
            // The original error and the consumer's failure are passed on together in oe.a_2, so
            // neither is lost.
            ze.a_2.b(new oe.a_2(error, ex));
        }
    }

    @Override
    public final void onSuccess(T value) {
        lazySet(qe.b_2.DISPOSED);
        try {
            successConsumer.accept(value);
        } catch (Throwable ex) {
            f6_2.r(ex);
            // Only the consumer's exception is passed on; the value is not included.
            ze.a_2.b(ex);
        }
    }
}
