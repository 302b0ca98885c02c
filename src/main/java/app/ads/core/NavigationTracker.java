/*
 * Reports navigations to the i10 listener when one is set, and otherwise pings each non-empty URL
 * template with the encoded navigation URL put in place of its {NAVIGATION_URL} placeholder.
 * Either path fires only when the listener's zza().f or clickTracking.a is true.
 */
package app.ads.core;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.google.android.gms.internal.ads.i10;
import com.google.android.gms.internal.ads.ly;

import java.util.Collections;
import java.util.List;

import javax.annotation.ParametersAreNonnullByDefault;

@ParametersAreNonnullByDefault
public final class NavigationTracker {
    public final Context context;
    public final i10 navigationListener;
    public final ly clickTracking;

    /**
     * Read only by shouldSkipTracking; notifyNavigation ignores it.
     */
    public boolean ignoreTracking;

    public NavigationTracker(Context ctx, i10 nl) {
        context = ctx;
        navigationListener = nl;
        clickTracking = new ly(false, Collections.emptyList());
    }
    public final void notifyNavigation(String url) {
        // Either flag enables this event to fire.
        if (!(navigationListener != null && navigationListener.zza().f || clickTracking.a)) { return; }
        // A null url becomes empty, so both the listener and Uri.encode get a non-null value.
        if (url == null) {  url = ""; }

        // The listener takes precedence, and the templates are used only when no listener is set.
        if (navigationListener != null) {
            navigationListener.a(url, null, 3);
        } else if (clickTracking.a && clickTracking.b != null) {
            for (String urlTemplate : (List<String>) clickTracking.b) {
                if (!TextUtils.isEmpty(urlTemplate)) {
                    // For example, the template t?u={NAVIGATION_URL} with url a b&c becomes
                    // t?u=a%20b%26c.
                    String out = urlTemplate.replace("{NAVIGATION_URL}", Uri.encode(url));
                    AdRuntime.instance.utils.ping(context, "", out);
                }
            }
        }
    }

    public final boolean shouldSkipTracking() {
        // True when neither flag enables tracking, or when tracking is ignored.
        return !(navigationListener != null && navigationListener.zza().f || clickTracking.a) || ignoreTracking;
    }
}
