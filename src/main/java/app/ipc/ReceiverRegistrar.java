package app.ipc;

import android.content.Context;
import android.content.IntentFilter;

import com.google.android.gms.internal.ads.ke_2;

public final class ReceiverRegistrar {
    // Flag 4 registers the receiver as not exported.
    public static void registerReceiver(Context context, ke_2 receiver, IntentFilter filter) {
        context.registerReceiver(receiver, filter, 4);
    }


}
