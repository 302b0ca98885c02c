/*
 * Abstract base that passes every constructor argument unchanged to ServiceClient and adds no
 * behavior of its own.
 */
package app.ads.core;

import android.content.Context;
import android.os.Looper;

import app.util2.ServiceClient;

public abstract class AbstractGmsClient extends ServiceClient {
	public AbstractGmsClient(Context context, Looper looper, int serviceId, ServiceClient.ConnectionCallbacks connectionCallbacks, ServiceClient.OnConnectionFailedListener onConnectionFailedListener) {
	    super(context, looper, serviceId, connectionCallbacks, onConnectionFailedListener);
	}
}
