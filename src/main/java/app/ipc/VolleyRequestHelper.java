/*
 * Keeps one process-wide request queue that the first constructor call builds under a lock and
 * later calls reuse. performRequest wraps a request in a future and error listener, logs it when
 * logging is on, enqueues it on that queue and returns the future. A constructor must run before
 * performRequest, since the queue is only set there.
 */
package app.ipc;

import android.content.Context;

import com.google.android.gms.internal.ads.b8_2;
import com.google.android.gms.internal.ads.gk;
import com.google.android.gms.internal.ads.i7_2;
import com.google.android.gms.internal.ads.l30;
import com.google.android.gms.internal.ads.l8_2;
import com.google.android.gms.internal.ads.n30;
import com.google.android.gms.internal.ads.o30;
import com.google.android.gms.internal.ads.s8_2;

import client.ClientConfig;

import storage.CacheDirProvider;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import javax.annotation.ParametersAreNonnullByDefault;

@ParametersAreNonnullByDefault
public final class VolleyRequestHelper {
    public static b8_2 requestQueue;
    public static final Object lock = new Object();

    public VolleyRequestHelper(Context context) {
        // Prefers the application context, so the queue kept in a static field holds the
        // application context rather than the caller's.
        if (context.getApplicationContext() != null) {
            context = context.getApplicationContext();
        }
        synchronized (lock) {
            // Checked under the lock so concurrent constructors build at most one queue.
            if (requestQueue == null) {
                gk.a(context);
                b8_2 queue;
                // The flag chooses NetworkStack with an admob_volley directory under the cache
                // directory, or l8_2 with a CacheDirProvider cache.
                if (((Boolean) ClientConfig.INSTANCE.flagStore.get(gk.E3)).booleanValue()) {
                    NetworkStack network = new NetworkStack(context);
                    File file = new File(context.getCacheDir(), "admob_volley");
                    queue = new b8_2(new s8_2(file), network);
                    queue.c();
                } else {
                    l8_2 basicNetwork = new l8_2();
                    Context applicationContext = context.getApplicationContext();
                    CacheDirProvider cacheDir = new CacheDirProvider(applicationContext);
                    queue = new b8_2(new s8_2(cacheDir), basicNetwork);
                    queue.c();
                }
                // The queue is published only after c() has been called on it.
                requestQueue = queue;
            }
        }
    }

    public static RequestFuture performRequest(int method, String url, HashMap headers, byte[] body) {
        RequestFuture future = new RequestFuture();
        RequestErrorListener errorListener = new RequestErrorListener(url, future);
        n30 logger = new n30();
        VolleyAdRequest request = new VolleyAdRequest(method, url, future, errorListener, body, headers, logger);
        // Headers are read and logged only while n30.c() is true; a failure reading them is logged
        // and the request is still sent.
        if (n30.c()) {
            try {
                Map requestHeaders = request.getHeaders();
                if (n30.c()) {
                    logger.d("onNetworkRequest", new l30(url, "GET", requestHeaders, body));
                }
            } catch (i7_2 e) {
                o30.g(e.getMessage());
            }
        }
        // Throws NullPointerException if no constructor has built the queue yet.
        requestQueue.a(request);
        return future;
    }
}
