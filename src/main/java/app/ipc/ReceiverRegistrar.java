/*
 * Registers a ke_2 receiver for the filter with RECEIVER_NOT_EXPORTED, so other apps cannot
 * broadcast to it.
 */
package app.ipc;

import android.content.Context;
import android.content.IntentFilter;

import com.google.android.gms.internal.ads.ke_2;

public final class ReceiverRegistrar {
    public static void registerReceiver(Context context, ke_2 receiver, IntentFilter filter) {
        context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }


}
