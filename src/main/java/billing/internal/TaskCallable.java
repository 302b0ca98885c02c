/*
 * Runs one background job chosen by an integer code on a target whose type must match that code.
 * Code 0 probes the billing service for the highest supported API version, first for subscriptions
 * and then for in-app items. It stores the in-app version and the flags derived from it on the
 * billing client and reports the outcome through the connection's notifySetupFinished. Code 2
 * looks up a JSON entry gated by two ads flags, and the default code returns one of three values
 * depending on whether a list is null, empty or filled.
 */
package billing.internal;

import android.os.Bundle;
import android.text.TextUtils;

import com.android.billingclient.api.g_2;
import com.google.android.gms.internal.ads.ab1;
import com.google.android.gms.internal.ads.bb1;
import com.google.android.gms.internal.ads.cb1;
import com.google.android.gms.internal.ads.db1;
import com.google.android.gms.internal.ads.e60;
import com.google.android.gms.internal.ads.gk;
import com.google.android.gms.internal.ads.tt0;
import com.google.android.gms.internal.ads.vj;
import com.google.android.gms.internal.ads.y91;
import com.google.android.gms.internal.ads.z91;

import adsclient.AdsFlags;
import logging.BillingLogger;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.Callable;

import org.json.JSONObject;

/**
 * Runs one of several background tasks on the given target, selected by {@code kind}.
 */
public final class TaskCallable implements Callable {

    public final int    kind;
    public final Object target;

    public TaskCallable(Object target, int       kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object call() {
        switch (kind) {
            case 0: {
                var connection = (BillingServiceConnection) target;

                // A cancelled connection returns before any service call; the lock is held only
                // for this check.
                synchronized (connection.lock) {
                    if (connection.cancelled) {
                        return null;
                    }
                }

                Bundle extraParams;
                if (!TextUtils.isEmpty(null)) {
                    extraParams = new Bundle();
                    extraParams.putString("accountName", null);
                } else {
                    extraParams = null;
                }

                // Starts at 3, so if an exception is thrown before any probe returns, the value
                // reported below is g_2.a.
                var response = 3;
                try {
                    var pkgName = connection.billingClient.e.getPackageName();

                    // Find the highest API version that supports subscriptions.
                    var subsVersion = 17;
                    // Probes versions 17 down to 3 and stops at the first that returns 0; if none
                    // does, subsVersion ends at 0. A service that first answers 0 at version 9
                    // leaves subsVersion at 9 after nine calls.
                    while (true) {
                        if (subsVersion < 3) {
                            subsVersion = 0;
                            break;
                        }

                        if (extraParams == null)
                            response = connection.billingClient.f.S3(pkgName, subsVersion, "subs");
                        else
                            response = connection.billingClient.f.N0(pkgName, subsVersion, "subs", extraParams);

                        if (response == 0) {
                            break;
                        }
                        subsVersion--;
                    }

                    if (subsVersion < 3) {
                        BillingLogger.logInfo("BillingClient", "In-app billing API does not support subscription on this device.");
                    }

                    // Find the highest API version that supports in-app items.
                    for (var v = 17; v >= 3; v--) {
                        // Only the first zero answer stores its version in h; if no version
                        // answers 0, h keeps its earlier value and response holds the answer for
                        // version 3.
                        if (extraParams == null)
                            response = connection.billingClient.f.S3(pkgName, v, "inapp");
                        else
                            response = connection.billingClient.f.N0(pkgName, v, "inapp", extraParams);

                        if (response != 0)
                            continue;

                        var billingClient = connection.billingClient;
                        billingClient.h = v;
                        break;
                    }

                    var client = connection.billingClient;
                    var v = client.h;
                    // The flags come from thresholds on h: with h = 9, j and i are true and k is
                    // false.
                    client.k = v >= 10;
                    client.j = v >= 9;
                    client.i = v >= 6;

                    if (v < 3)
                        BillingLogger.logWarning("BillingClient", "In-app billing API version 3 is not supported on this device.");

                    // The last in-app answer decides the result: zero sets a to 2, and anything
                    // else sets a to 0 and drops f.
                    if (response == 0) {
                        client.a = 2;
                    } else {
                        client.a = 0;
                        client.f = null;
                    }

                } catch (Exception e) {
                    // An exception during probing resets a and f the same way a non-zero answer
                    // does.
                    BillingLogger.logException("BillingClient", "Exception while checking if billing is supported; try to reconnect", e);
                    connection.billingClient.a = 0;
                    connection.billingClient.f = null;
                }

                // g_2.h is passed for a zero response and g_2.a for any other, including the
                // initial 3.
                connection.notifySetupFinished(response == 0 ? g_2.h : g_2.a);
                return null;
            }
            case 1: {
                var e  = ((e60) target);
                var u  = e.d;
                var c_1 = e.e;
                return e.c.u(u, c_1, e);
            }
            case 2: {
                var y = (y91) target;

                String  k          = y.d.f;
                tt0 t = y.b;

                JSONObject jSONObject;

                vj  n3Flag = gk.n3;
                AdsFlags adsFlags = AdsFlags.INSTANCE;

                // The lookup runs only when flag n3 is on and both k and y.c are non-null;
                // otherwise the first value is null.
                var n3Enabled = (Boolean) adsFlags.store.a(n3Flag);
                if (!n3Enabled || k == null)
                    jSONObject = null;
                else {
                    var   key = y.c;
                    if (key == null)
                        jSONObject = null;
                    else {
                        if (!t.d) t.a();

                        JSONObject found  = null;
                        // Looks up the map for y.c, then its entry for k; if k has no entry, the
                        // key returned by i_2.m is tried as a second lookup.
                        var        entries = ((Map) t.a.get(key));
                        if (entries != null) {
                            found = ((JSONObject) entries.get(k));
                            if (found == null) {
                                var alias   = androidx.constraintlayout.widget.i_2.m(t.e, k, key);
                                if (alias != null) found = ((JSONObject) entries.get(alias));
                            }
                        }
                        jSONObject = found;
                    }
                }
                vj o3Flag = gk.o3;

                JSONObject extra;
                var o3Enabled    = (Boolean) adsFlags.store.a(o3Flag);
                // t.b is included only when flag o3 is on; the two flags are read independently,
                // so either part of the result can be null on its own.
                if (o3Enabled) extra = t.b;
                else extra = null;

                var result = new z91(jSONObject, extra);

                return result;
            }
            default: {
                var d = ((db1) target);

                ArrayList list = d.b.g;

                // There are three outcomes: ab1.a when the list is null, bb1.a when it is empty,
                // and a new cb1 holding d and the list otherwise.
                if (list == null)
                    return ab1.a;

                if (list.isEmpty()) {
                    return bb1.a;
                }

                var result = new cb1(d, list);

                return result;
            }
        }
    }
}
