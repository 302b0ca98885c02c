/*
 * Runs one jb_2 load built from the host's context, its versionInfo.a string, the refresh flag and
 * loaderConfig, and reports a NullPointerException with the time elapsed.
 */
package app.ads.core;

import android.content.Context;

import com.google.android.gms.internal.ads.jb_2;

public final class AdLoadRunnable implements Runnable {
    public final AdHost host;
    public final boolean refresh;

    public AdLoadRunnable(AdHost host, boolean refresh) {
        this.host = host;
        this.refresh = refresh;
    }

    @Override
    public final void run() {
        AdHost host = this.host;
        // Throws before the try block when host is null, so that case escapes run unreported.
        host.getClass();
        long startMillis = System.currentTimeMillis();
        try {
            String afmaVersion = host.versionInfo.a;
            Context context = host.context; Context appContext = context.getApplicationContext(); if (appContext != null) { context = appContext; }
            jb_2 loader = jb_2.i(context, afmaVersion, refresh, host.loaderConfig);
            loader.m();
        } catch (NullPointerException e) {
            long now = System.currentTimeMillis();
            // Only a NullPointerException is caught, reported with code 2027 and the milliseconds
            // since start; any other exception leaves run.
            host.eventReporter.c(2027, now - startMillis, e);
        }
    }
}
