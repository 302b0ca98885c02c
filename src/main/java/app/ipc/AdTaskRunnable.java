/*
 * Runs one of five actions on its target when executed, chosen by kind: start an InitHelper, push
 * a volume to an ad view's player, call mi1.a with the target's field and true, destroy an r70, or
 * invoke a lu0 callback with false. The target must be of the type its kind casts to, or run
 * throws ClassCastException.
 */
package app.ipc;

import com.google.android.gms.internal.ads.e70;
import com.google.android.gms.internal.ads.ek2;
import com.google.android.gms.internal.ads.lu0;
import com.google.android.gms.internal.ads.mb0;
import com.google.android.gms.internal.ads.mi1;
import com.google.android.gms.internal.ads.o30;
import com.google.android.gms.internal.ads.r70;
import com.google.android.gms.internal.ads.x50;

import java.io.IOException;

public final class AdTaskRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public AdTaskRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                ((InitHelper) this.target).start();
                return;
            case 1:
                x50 view = (x50) this.target;
                // The volume is 0 while view.b.e is set and view.b.f otherwise, and is forced to 0
                // when view.b.c is false; for example e false, f 0.5 and c true give 0.5.
                float volume = view.b.e ? 0.0f : view.b.f;
                if (!view.b.c) {
                    volume = 0.0f;
                }
                e70 playerHolder = view.h;
                // With no player holder yet, the call logs and returns, so this volume is dropped
                // rather than queued.
                if (playerHolder == null) {
                    o30.g("Trying to set volume before player is initialized.");
                    return;
                }
                try {
                    ek2 player = playerHolder.i;
                    // A holder without an inner player also ends quietly with nothing set.
                    if (player != null) {
                        player.m(volume);
                        return;
                    }
                    return;
                } catch (IOException e) {
                    o30.h("", e);
                    return;
                }
            case 2:
                mi1.a(((mb0) this.target).a, true);
                return;
            case 3:
                ((r70) this.target).destroy();
                return;
            // Covers kind 4 and any value outside 0 to 3.
            default:
                lu0 callback = (lu0) this.target;
                callback.b.a.a(callback.a, false);
                return;
        }
    }
}
