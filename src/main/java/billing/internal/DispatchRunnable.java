/*
 * Runs one deferred action chosen by an integer code on a target object whose type depends on that
 * code, so each code must be paired with the matching target or run() fails with a
 * ClassCastException. Codes 0 through 4 make short calls on a billing connection or other targets.
 * Every other code runs campaign logging, which reads and then clears a cached referrer and its
 * timestamp in the host preferences.
 */
package billing.internal;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

import com.android.billingclient.api.g_2;
import com.google.android.gms.internal.ads.b50;
import com.google.android.gms.internal.ads.is;
import com.google.android.gms.internal.ads.o30;
import com.google.android.gms.internal.ads.u40;
import com.google.android.gms.internal.ads.ue_2;
import com.google.android.gms.internal.ads.ve_2;
import com.google.android.gms.internal.ads.yc0;

import measurement.EventLogger;
import measurement.MeasurementHost;

import java.util.ArrayList;

/**
 * Runs one of several deferred actions on the given target, selected by {@code kind}.
 */
public final class DispatchRunnable implements Runnable {

    /**
     * Selects the branch in run(); any value outside 0 to 4 selects the campaign branch, so the
     * target must then be an EventLogger.
     */
    public final int    kind;
    public final Object target;

    public DispatchRunnable(Object target,
                            int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                var connection = ((BillingServiceConnection) target);
                // The client's a and f fields are reset before notifySetupFinished runs, so the
                // listener sees the cleared state.
                connection.billingClient.a = 0;
                connection.billingClient.f   = null;
                connection.notifySetupFinished(g_2.j);
                return;
            }
            case 1: {
                var tracker = ((ue_2) target);
                // The check of d, its clearing and the listener walk all happen under tracker.c,
                // so two concurrent runs cannot both notify.
                synchronized (tracker.c) {

                    // Both d and e must be true; otherwise only a log line is written and nothing
                    // changes.
                    if (!tracker.d || !tracker.e) {
                        o30.b("App is still foreground");
                        break;
                    }

                    // Clearing d before notifying means a later run sees d false and stops at the
                    // check above.
                    tracker.d = false;
                    o30.b("App went background");

                    for (var listener : (ArrayList<ve_2>) ((ue_2) target).f)
                        try {
                            listener.b(false);
                        } catch (Exception e) {
                            o30.e("", e);
                        }

                    break;
                }
            }
            case 2: {
                ((is) target).zzc();
                return;
            }
            case 3: {
                var u = ((u40) target);
                if (u.p != null) {
                    var b = ((b50) u.p);
                    b.c("pause");
                    b.b();
                    b.h = false;
                    ((b50) u.p).g();
                }
                return;
            }
            case 4: {
                var q = ((yc0) target);
                q.a.d.b();
                return;
            }
            default: {

                var targetLogger = ((EventLogger) target);
                var tracker  = targetLogger.campaignTracker;

                var host = tracker.host;

                var session = host.scheduler;
                MeasurementHost.checkComponent(session);
                session.checkOnWorkerThread();

                // When the tracker is disabled, neither the referrer nor the timestamp is cleared,
                // so both stay for a later run.
                if (!tracker.isEnabled())
                    return;

                // Logs the cached campaign referrer, or a placeholder campaign when the cache expired.
                if (tracker.isCacheExpired()) {

                    var preferences = host.preferences;
                    MeasurementHost.checkPreferences(preferences);
                    // The stale referrer is cleared before the placeholder event is logged with
                    // _cc set to 1.
                    preferences.cachedReferrer.set(null);

                    var params = new Bundle();
                    params.putString("source", "(not set)");
                    params.putString("medium", "(not set)");
                    params.putString("_cis", "intent");
                    params.putLong("_cc", 1L);

                    var logger = host.eventLogger;
                    MeasurementHost.checkEventLogger(logger);
                    logger.logEvent("auto", "_cmpx", params);

                } else {

                    var preferences = host.preferences;
                    MeasurementHost.checkPreferences(preferences);
                    var referrer = preferences.cachedReferrer.get();

                    // An empty or missing referrer only produces a debug line; it is still cleared
                    // below.
                    if (TextUtils.isEmpty(referrer)) {

                        var log = host.log;
                        MeasurementHost.checkComponent(log);
                        log.debug.log("Cache still valid but referrer not found");

                    } else {

                        var oneHourBack  = -1L;
                        var cachedTimestamp = preferences.cacheTimestamp.get();

                        // _cc is the cached time cut down to a whole hour and moved back one hour:
                        // 7,250,000 ms gives 2 hours, then 1, then 3,600,000 ms.
                        var hours = cachedTimestamp / 3600000L;
                        var previousHours = Long.valueOf(oneHourBack + hours);

                        var uri    = Uri.parse(referrer);
                        var bundle = new Bundle();

                        var pathAndParams = new Pair<>(uri.getPath(), bundle);
                        // Each query name maps to the value Uri.getQueryParameter returns, which
                        // is the first one, so a repeated name keeps only that value.
                        for (var key : uri.getQueryParameterNames())
                            bundle.putString(key, uri.getQueryParameter(key));

                        var queryParams = ((Bundle) pathAndParams.second);

                        var hourMillis = 3600000L;
                        var timestampMillis = previousHours * hourMillis;
                        queryParams.putLong("_cc", timestampMillis);

                        var path  = (String) pathAndParams.first;
                        // The URI path becomes the event origin, with "app" used when the referrer
                        // has no path.
                        var origin = path == null ? "app" : path;

                        var eventLogger = host.eventLogger;
                        MeasurementHost.checkEventLogger(eventLogger);
                        eventLogger.logEvent(origin, "_cmp", ((Bundle) pathAndParams.second));
                    }

                    // Clearing after logging means each cached referrer is logged at most once.
                    preferences.cachedReferrer.set(null);
                }

                var prefs = host.preferences;
                MeasurementHost.checkPreferences(prefs);
                // Runs after both branches, so the timestamp is reset on every run where the
                // tracker is enabled.
                prefs.cacheTimestamp.set(0L);
            }
        }
    }
}
