package rx.observers;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Holds no callbacks: completion only stores DISPOSED, and every error is wrapped in oe.b_2 and
 * passed to ze.a_2.b.
 */
public final class CompletableErrorObserver extends AtomicReference<ne.b_2> implements le.b_2, ne.b_2 {
    @Override
    public final void a(ne.b_2 disposable) {
        qe.b_2.d(this, disposable);
    }

    @Override
    public final void b() {
        lazySet(qe.b_2.DISPOSED);
    }

    @Override
    public final void c() {
        qe.b_2.a(this);
    }

    @Override
    public final void onError(Throwable error) {
        lazySet(qe.b_2.DISPOSED);
        ze.a_2.b(new oe.b_2(error));
    }
}
