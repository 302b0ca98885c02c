/*
 * Routes calls from several callback interfaces to one payload object, whose meaning is fixed by
 * the integer type chosen at construction. The no-argument constructor sets type 0 and stores a
 * main-looper Handler whose messages are asynchronous. The um0 constructor sets type 2 for the
 * view callbacks, and the two-argument constructor accepts any pairing. zza casts the payload by
 * type before forwarding to the target, while onResponse forwards straight to a ResponseHandler
 * payload.
 */
package app.work.store;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import app.ads.core.ViewListener;

import com.google.android.gms.internal.ads.bk1;
import com.google.android.gms.internal.ads.ek1;
import com.google.android.gms.internal.ads.im0;
import com.google.android.gms.internal.ads.j71;
import com.google.android.gms.internal.ads.kb0;
import com.google.android.gms.internal.ads.qf0;
import com.google.android.gms.internal.ads.rl0;
import com.google.android.gms.internal.ads.ss2;
import com.google.android.gms.internal.ads.tj1;
import com.google.android.gms.internal.ads.um0;
import com.google.android.gms.internal.ads.wk0;
import com.google.android.gms.internal.ads.xf1;
import com.google.android.gms.internal.ads.xk0;
import com.google.android.gms.internal.ads.yf_2;

import holders.ValueHolder;

import net.ResponseCallback;
import net.ResponseHandler;

import java.lang.reflect.InvocationTargetException;
import java.util.Map;

public final class DispatchAdapter implements wk0, ViewListener, xf1, j71, ResponseCallback {
    /**
     * Selects how payload is cast: zza handles 1, 3 and 4 explicitly and treats every other value,
     * 0 and 2 included, as the ss2 case.
     */
    public final int type;
    public final Object payload;

    // Holds an asynchronous handler on the main looper.
    public DispatchAdapter() {
        type = 0;
        Looper mainLooper = Looper.getMainLooper();
        Handler handler;
        // Handler.createAsync exists from API 28; older releases reach the three-argument
        // constructor through reflection, passing true so messages are asynchronous.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            handler = Handler.createAsync(mainLooper);
        } else {
            try {
                handler = (Handler) Handler.class
                        .getDeclaredConstructor(Looper.class, Handler.Callback.class, boolean.class)
                        .newInstance(mainLooper, null, Boolean.TRUE);
            } catch (IllegalAccessException | InstantiationException | NoSuchMethodException e) {
                // If the constructor can't be reached, this falls back to an ordinary Handler so
                // construction still completes.
                Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e);
                handler = new Handler(mainLooper);
            } catch (InvocationTargetException e) {
                // Unwraps the constructor's own failure and rethrows it unchanged when it is
                // unchecked, wrapping only checked causes.
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) {
                    throw (RuntimeException) cause;
                }
                if (cause instanceof Error) {
                    throw (Error) cause;
                }
                throw new RuntimeException(cause);
            }
        }
        payload = handler;
    }

    @Override
    public final void zza(Object target) {
        // Example: new DispatchAdapter("id", 1) makes zza call C("id") on an rl0 target; a target
        // of any other class fails the cast with ClassCastException.
        switch (type) {
            case 1:
                {
                    String text = (String) payload;
                    ((rl0) target).C(text);
                    return;
                }
            case 3:
                {
                    ValueHolder holder = (ValueHolder) payload;
                    ((yf_2) target).n(holder.value);
                    return;
                }
            case 4:
                {
                    // The tj1 payload carries two values: field a is cast to bk1 and passed along
                    // with b.
                    tj1 entry = (tj1) payload;
                    ((ek1) target).q((bk1) entry.a, entry.b);
                    return;
                }
            default:
                {
                    ss2 item = (ss2) payload;
                    ((kb0) target).z(item);
                    return;
                }
        }
    }

    @Override
    public final void onViewReady() {
        // Runs M().zza() first, then calls U on N() while holding that object's monitor, so U is
        // serialized with any code that locks the same object.
        qf0 host = (um0) this.payload;
        host.M().zza();
        xk0 lock = host.N();
        synchronized (lock) {
            lock.U(im0.a);
        }
    }

    /**
     * Type 2: onViewReady and onViewDestroyed rely on this payload.
     */
    public DispatchAdapter(um0 host) {
        type = 2;
        payload = host;
    }

    public DispatchAdapter(Object payload, int type) {
        this.type = type;
        this.payload = payload;
    }

    /**
     * Receives a View but does nothing with it.
     */
    @Override
    public final void attachView(View view) {}

    @Override
    public final void onResponse(String url, int status, Throwable error, byte[] body, Map headers) {
        ((ResponseHandler) payload).handleResponse(url, status, error, body, headers);
    }

    @Override
    public final void onViewDestroyed() {
        ((um0) payload).L().M();
    }
}
