/*
 * Holds a context, two executors, a logger and two stores, and exposes them through the a, c, d, e
 * and f getters of k_2 and j_2. A listener set through a(i_2) must be present before b() does
 * anything. When it is, b() builds a b_2 on the work executor and starts it with a
 * BillingClientStateListenerImpl that receives this connector and both executors, so later steps
 * run on the same executors.
 */
package app.billing;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.b_2;
import com.google.android.gms.internal.firebase_auth_api.fb_2;
import com.yandex.metrica.impl.ob.c_2;
import com.yandex.metrica.impl.ob.d_2;
import com.yandex.metrica.impl.ob.i_2;
import com.yandex.metrica.impl.ob.j_2;
import com.yandex.metrica.impl.ob.k_2;
import com.yandex.metrica.impl.ob.l_2;
import com.yandex.metrica.impl.ob.m_2;
import com.yandex.metrica.impl.ob.o_2;

import java.util.concurrent.Executor;

import oc.TaskRunnable;

public final class BillingConnector implements k_2, j_2 {

    public final Context context;
    public final m_2 logger;
    @NonNull public final Executor ioExecutor;
    @NonNull public final Executor workExecutor;
    @NonNull public final l_2 configStore;
    @NonNull public final o_2 statsStore;
    /**
     * Written under the instance lock by a(i_2) and read once by b(); while it is null, b()
     * schedules nothing.
     */
    @Nullable public i_2 listener;

    public BillingConnector(Context context,
                     @NonNull Executor ioExecutor,
                     @NonNull Executor workExecutor,
                     @NonNull c_2 configStore,
                     @NonNull d_2 statsStore,
                     @NonNull m_2 logger) {
        this.context = context;
        this.ioExecutor = ioExecutor;
        this.workExecutor = workExecutor;
        this.configStore = configStore;
        this.statsStore = statsStore;
        this.logger = logger;
    }

    @NonNull
    @Override
    public final Executor a() {
        return ioExecutor;
    }

    @Override
    public final synchronized void a(@Nullable i_2 listener) {
        this.listener = listener;
    }

    @Override
    public final void b() {
        // Reads the field once so the scheduled task uses the listener present at call time, even
        // if a(i_2) replaces or clears it before the task runs.
        final i_2 currentListener = this.listener;
        if (currentListener != null) {

            workExecutor.execute(new TaskRunnable() {
                @Override
                public final void runTask() {

                    fb_2 purchasesListener = new fb_2();
                    // This check runs on the work executor, so a null context throws there and not
                    // back to the caller of b().
                    if (context == null) {
                        throw new IllegalArgumentException("Please provide a valid Context.");
                    }
                    final b_2 billingClient = new b_2(true, context, purchasesListener);

                    // The same b_2 is passed both directly and wrapped in a BillingClientHolder,
                    // so the state listener and the holder refer to one instance.
                    billingClient.e(new BillingClientStateListenerImpl(
                            currentListener,
                            ioExecutor,
                            workExecutor,
                            billingClient,
                            BillingConnector.this,
                            new BillingClientHolder(billingClient)
                    ));
                }
            });
        }
    }

    @NonNull
    @Override
    public final Executor c() {
        return workExecutor;
    }

    @NonNull
    @Override
    public final m_2 d() {
        return logger;
    }

    @NonNull
    @Override
    public final l_2 e() {
        return configStore;
    }

    @NonNull
    @Override
    public final o_2 f() {
        return statsStore;
    }
}
