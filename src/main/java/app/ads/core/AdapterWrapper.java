/*
 * Adapts one delegate object to many callback interfaces, and most methods cast that delegate to
 * the type they need, so an instance works only for the methods that match what it was built with;
 * any other call throws ClassCastException. The methods serialize a message to an output stream,
 * start a one-time request on shared state, report elapsed times to a host's event reporter, and
 * assemble per-name results from a keyed registry into one combined result. The rest forward to a
 * handler, a cipher lookup or a ping task.
 */
package app.ads.core;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gms.internal.ads.a40;
import com.google.android.gms.internal.ads.ay0;
import com.google.android.gms.internal.ads.bx1;
import com.google.android.gms.internal.ads.ci0;
import com.google.android.gms.internal.ads.do1;
import com.google.android.gms.internal.ads.fz;
import com.google.android.gms.internal.ads.gk;
import com.google.android.gms.internal.ads.ii1;
import com.google.android.gms.internal.ads.iy0;
import com.google.android.gms.internal.ads.jw1;
import com.google.android.gms.internal.ads.nf0;
import com.google.android.gms.internal.ads.o42;
import com.google.android.gms.internal.ads.p30;
import com.google.android.gms.internal.ads.ps2;
import com.google.android.gms.internal.ads.py0;
import com.google.android.gms.internal.ads.qy0;
import com.google.android.gms.internal.ads.r70;
import com.google.android.gms.internal.ads.rt1;
import com.google.android.gms.internal.ads.su1;
import com.google.android.gms.internal.ads.tr1;
import com.google.android.gms.internal.ads.tt1;
import com.google.android.gms.internal.ads.v42;
import com.google.android.gms.internal.ads.v61;
import com.google.android.gms.internal.ads.vb1;
import com.google.android.gms.internal.ads.vw1;
import com.google.android.gms.internal.ads.w61;
import com.google.android.gms.internal.ads.wh1;
import com.google.android.gms.internal.ads.ww1;
import com.google.android.gms.internal.ads.xf1;
import com.google.android.gms.internal.ads.xw1;
import com.google.android.gms.internal.ads.y61;
import com.google.android.gms.internal.ads.zu1;
import com.google.android.gms.internal.firebase_auth_api.ai;
import com.google.android.gms.internal.firebase_auth_api.ci;
import com.google.android.gms.internal.firebase_auth_api.sg_2;
import com.google.android.gms.internal.firebase_auth_api.v1_2;

import app.tasks.DispatchRunnable;

import app.client.EventHandler;
import app.client.EventPayload;
import app.client.FlagConfig;
import app.client.ResponseDetails;

import app.ipc.PingTask;

import java.io.IOException;
import java.io.OutputStream;
import java.security.GeneralSecurityException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.crypto.NoSuchPaddingException;

public final class AdapterWrapper implements do1, vw1, py0, nf0, jw1, xf1, v42, tr1, ai {
    /**
     * Typed as Object because its real type depends on which constructor and interface method are
     * used; each method casts it at the point of use.
     */
    public final Object delegate;

    public AdapterWrapper(Object delegate) {
        this.delegate = delegate;
    }

    /**
     * Serializes message into the delegate OutputStream through a v1_2 writer sized from
     * message.zzs(), then closes the stream in every case.
     */
    public final void writeTo(sg_2 message) throws IOException {
        try {
            v1_2 output;
            OutputStream os = (OutputStream) delegate;
            int size = message.zzs();
            // Buffer at most 4096 bytes
            if (size > 4096) {
                // For example, a zzs() of 10000 gives a writer of size 4096, while 300 stays 300.
                size = 4096;
            }
            output = new v1_2(os, size);
            message.h(output);
            // k0 runs only when the writer's f field is positive after h has written; the finally
            // block still closes the stream when h throws.
            if (output.f > 0) {
                output.k0();
            }
        } finally {
            ((OutputStream) delegate).close();
        }
    }

    /**
     * Under the lock on state.b, the first call made while h is 1 or 3 and c is false sets h to 3,
     * stores the request's h value as g, calls f.q and registers a DispatchRunnable(state, 6) on
     * state.a with a40.f; it then returns state.a.
     */
    @Override
    public final bx1 b(fz request) {
        ay0 state = ((qy0) delegate).b;
        String requestKey = request.h;

        synchronized (state.b) {
            // Any h other than 1 or 3 yields a fresh xw1 wrapping iy0(2) instead of the shared
            // state.a.
            if (state.h != 1) {
                if (state.h != 3) {
                    return new xw1(new iy0(2));
                }
            }
            // The c flag keeps the setup from repeating: two calls starting at h 1 run it once,
            // and the second call sees h 3 with c true and just returns the same state.a.
            if (!state.c) {
                state.h = 3;
                state.c = true;
                state.g = requestKey;
                state.f.q();
                state.a.b(new DispatchRunnable(state, 6), a40.f);
            }
            return state.a;
        }
    }

    /**
     * Reports code with the time since startMillis; for example, a start of 5000 and a current
     * time of 5300 gives 300.
     */
    @Override
    public final void c(int code, long startMillis) {
        ((AdHost) delegate).eventReporter.d(code, System.currentTimeMillis() - startMillis);
    }

    /**
     * Uses the same timing as c, passing detail last and null for the two arguments before it.
     */
    @Override
    public final void d(String detail, long startMillis, int code) {
        ((AdHost) delegate).eventReporter.e(code, System.currentTimeMillis() - startMillis, null, null, detail);
    }

    /**
     * Looks up items under source.i and then the request name, and groups their values by item
     * name. It builds one result per group and one per configured entry of source.c.a(), then
     * hands the combined list to a with source.a and a ci0 holding the list and the bundle.
     */
    @Override
    public final bx1 zza_2() {
        final vb1 source = (vb1) delegate;
        final String innerKey;
        // With flag w8 on, the name is lowercased under Locale.ROOT, so the result does not depend
        // on the device locale.
        if (((Boolean) FlagConfig.instance.flags.a(gk.w8)).booleanValue()) {
            innerKey = source.e.f.toLowerCase(Locale.ROOT);
        } else {
            innerKey = source.e.f;
        }
        su1 grouped;
        v61 registry = source.c;
        String outerKey = source.i;
        // The nested maps are read while holding the registry's own lock, so other code that
        // synchronizes on the registry cannot change them mid-read.
        synchronized (registry) {
            // An empty outer or inner key, a missing inner map or a missing list each fall back to
            // su1.g.
            if (TextUtils.isEmpty(outerKey)) {
                grouped = su1.g;
            } else if (TextUtils.isEmpty(innerKey)) {
                grouped = su1.g;
            } else {
                Map byOuterKey = (Map) registry.c.get(outerKey);
                if (byOuterKey != null) {
                    Map byName;
                    List items = (List) byOuterKey.get(innerKey);
                    if (items == null) {
                        // When the exact name has no list, a second key built by i_2.m from
                        // registry.e and both keys is tried, lowercased under the same w8 flag.
                        String fallbackKey = androidx.constraintlayout.widget.i_2.m(registry.e, innerKey, outerKey);
                        items = (List) byOuterKey.get(((Boolean) FlagConfig.instance.flags.a(gk.w8)).booleanValue() ? fallbackKey.toLowerCase(Locale.ROOT) : fallbackKey);
                    }
                    if (items != null) {
                        byName = new HashMap();
                        Iterator it = items.iterator();
                        List values;
                        // Values are grouped by item name and keep their list order within each
                        // name. For example, items (x,1), (y,2), (x,3) give x to [1,3] and y to
                        // [2]; the order of the names follows the HashMap.
                        while (true) {
                            if (it.hasNext()) {
                                w61 item = (w61) it.next();
                                String key = item.a;
                                if (!byName.containsKey(key)) {
                                    byName.put(key, new ArrayList());
                                }
                                values = (List) byName.get(key);
                                values.add(item.b);
                            } else {
                                grouped = rt1.b(byName);
                                break;
                            }
                        }
                    } else {
                        grouped = su1.g;
                    }
                } else {
                    grouped = su1.g;
                }
            }
        }
        final ArrayList arrayList = new ArrayList();
        // With flag n1 off, the bundle is a new empty Bundle rather than source.h.a().
        Bundle bundle = (Bundle) (((Boolean) FlagConfig.instance.flags.a(gk.n1)).booleanValue() ? source.h.a() : new Bundle());
        tt1 entries = grouped.a;
        // The entry set is built once by c() and cached in field a, so later iterations reuse it;
        // the same is done for configured below.
        if (entries == null) {
            entries = grouped.c();
            grouped.a = entries;
        }
        Iterator groupedIterator = entries.iterator();
        while (groupedIterator.hasNext()) {
            Map.Entry entry = (Map.Entry) groupedIterator.next();
            String key = (String) entry.getKey();
            List values = (List) entry.getValue();
            // Each grouped name becomes one result, with its collected values, its own nested
            // bundle from source.e.d.m when that bundle exists, and true for the last two
            // arguments.
            arrayList.add(source.a(key, values, source.e.d.m
                    != null ? source.e.d.m.getBundle(key) : null, true, true));
        }
        // Configured entries are appended after the grouped ones, each with a single-element list
        // holding its d value and its own b and c values.
        rt1 configured = source.c.a();
        entries = configured.a;
        if (entries == null) {
            entries = configured.c();
            configured.a = entries;
        }
        Iterator configuredIterator = entries.iterator();
        Map.Entry configuredEntry;
        y61 entryValue;
        String name;
        while (true) {
            if (configuredIterator.hasNext()) {
                configuredEntry = (Map.Entry) configuredIterator.next();
                entryValue = (y61) configuredEntry.getValue();
                name = entryValue.a;
                Bundle extras = source.e.d.m;
                arrayList.add(source.a(name, Collections.singletonList(entryValue.d),
                        extras != null ? extras.getBundle(name) : null, entryValue.b, entryValue.c));
            } else {
                // arrayList holds the grouped results first and the configured ones after, and the
                // same list instance is also given to ci0.
                ww1 combined = zu1.f(arrayList);
                return combined.a(source.a, new ci0(2, arrayList, bundle));
            }
        }
    }

    /**
     * Any Throwable from zzh, errors included, is rethrown wrapped in wh1, so callers deal with a
     * single exception type.
     */
    @Override
    public final ResponseDetails zza_4() throws wh1 {
        ii1 provider = (ii1) delegate;
        try {
            return provider.a.zzh();
        } catch (Throwable e) {
            throw new wh1(e);
        }
    }

    /**
     * The delegate is stored only when p30.e(1) is true; otherwise the constructor throws before
     * assigning it.
     */
    public AdapterWrapper(o42 delegate) throws GeneralSecurityException {
        if (!p30.e(1)) {
            throw new GeneralSecurityException("Can not use AES-CMAC in FIPS-mode.");
        }
        this.delegate = delegate;
    }

    public AdapterWrapper(ci delegate) {
        this.delegate = delegate;
    }

    /**
     * The failure passed here is ignored.
     */
    @Override
    public final void f(Throwable th) {
    }

    @Override
    public final Object zza_3() {
        // The cast throws ClassCastException unless the delegate is a ps2; no other check is made.
        return (ps2) delegate;
    }

    /**
     * Passes the algorithm name with null as the second argument; the declared exceptions pass
     * straight through.
     */
    @Override
    public final Object zza(String algorithm) throws NoSuchAlgorithmException, NoSuchPaddingException {
        return ((ci) delegate).a(algorithm, null);
    }

    /**
     * Here the argument is the handler and the delegate is the payload, the reverse of the other
     * methods, where the delegate does the work.
     */
    @Override
    public final void zza(Object obj) {
        ((EventHandler) obj).handle((EventPayload) delegate);
    }

    @Override
    public final void zzb(Object obj) {
        r70 view = (r70) delegate;
        // obj must be a String or the cast throws; the ping gets the view's context, zzn().a and
        // that string.
        new PingTask(view.getContext(), view.zzn().a, (String) obj).start();
    }
}
