// Stand-in (declarations only) for a Google Play services internal class under an invented name, used by unreachable code.
package app.util2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

public abstract class ServiceClient {
    public Object serviceBrokerLock;
    public ArrayList pendingTasks;
    public com.google.android.gms.common.internal.IGmsServiceBroker serviceBroker;
    public Handler handler;

    public ServiceClient(Context context, Looper looper, int serviceId, ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener connectionFailedListener) { throw new UnsupportedOperationException("stand-in"); }

    public static void handleMissingBinder(ServiceClient client) { throw new UnsupportedOperationException("stand-in"); }

    public interface ConnectionCallbacks {
    }

    public interface OnConnectionFailedListener {
    }
}
