package rx.observers;

import com.google.android.gms.internal.firebase_auth_api.f6_2;

import app.friends.LocationSyncTask;

import friends.FriendItemClickListener;

import java.util.concurrent.atomic.AtomicReference;

import listeners.SwipeDeleteListener;

public final class ActionErrorObserver extends AtomicReference<ne.b_2> implements le.b_2, ne.b_2, pe.b_2<Throwable> {

    public final pe.b_2<? super Throwable> errorConsumer;

    public final pe.a_2 completeAction;

    /**
     * Here the error consumer is this object, so errors reach accept and are wrapped in oe.b_2
     * before being passed on.
     */
    public ActionErrorObserver(LocationSyncTask task) {
        errorConsumer = this;
        completeAction = task;
    }

    public ActionErrorObserver(FriendItemClickListener friendItemClickListener, SwipeDeleteListener swipeDeleteListener) {
        errorConsumer = swipeDeleteListener;
        completeAction = friendItemClickListener;
    }

    @Override
    public final void accept(Throwable error) {
        ze.a_2.b(new oe.b_2(error));
    }

    @Override
    public final void a(ne.b_2 disposable) {
        qe.b_2.d(this, disposable);
    }

    @Override
    public final void b() {
        // The action runs before DISPOSED is stored; a throw from it is caught and passed on, so
        // the state is still set.
        try {
            completeAction.run();
        } catch (Throwable ex) {
            f6_2.r(ex);
            ze.a_2.b(ex);
        }
        lazySet(qe.b_2.DISPOSED);
    }

    @Override
    public final void c() {
        qe.b_2.a(this);
    }

    @Override
    public final void onError(Throwable error) {
        // Same order as completion: the consumer runs first, then DISPOSED is stored even if it
        // threw.
        try {
            errorConsumer.accept(error);
        } catch (Throwable ex) {
            f6_2.r(ex);
            ze.a_2.b(ex);
        }
        lazySet(qe.b_2.DISPOSED);
    }
}
