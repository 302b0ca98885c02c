/*
 * Handles the bind result for a service client. On connect, it stores a broker for the service in
 * the client under the client's broker lock, then posts message 7 with a new callback to the
 * client's handler. On disconnect, it clears the broker under the same lock and posts message 6.
 * The what value fixed at construction goes out as the first argument of both messages.
 */
package app.util2;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.common.internal.IGmsServiceBroker;

public final class ServiceConnector implements ServiceConnection {
    public final int what;
    public final ServiceClient client;

    public ServiceConnector(final ServiceClient client, final int what) {
        this.client = client;
        this.what = what;
    }

    @Override
    public final void onServiceConnected(final ComponentName componentName, final IBinder binder) {
        final ServiceClient client = this.client;
        // A null binder goes to the client's missing-binder handler, and then no broker is stored
        // and no message is sent.
        if (binder == null) {
            ServiceClient.handleMissingBinder(client);
            return;
        }
        synchronized (client.serviceBrokerLock) {
            final IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.common.internal.IGmsServiceBroker");
            IGmsServiceBroker broker;
            // A local object that already has the broker type is used directly; any other binder
            // is wrapped in a proxy.
            if (queryLocalInterface == null || !(queryLocalInterface instanceof IGmsServiceBroker)) {
                broker = new ServiceBrokerProxy(binder);
            }
            else {
                broker = (IGmsServiceBroker)queryLocalInterface;
            }
            client.serviceBroker = broker;
        }
        // The callback is built and posted only after the lock is released, so sending the message
        // never happens while holding the broker lock.
        final ConnectionCallback connectionCallback = new ConnectionCallback(client, 0);
        final Handler handler = client.handler;
        handler.sendMessage(handler.obtainMessage(7, what, -1, connectionCallback));
    }

    @Override
    public final void onServiceDisconnected(final ComponentName componentName) {
        final ServiceClient client = this.client;
        synchronized (client.serviceBrokerLock) {
            client.serviceBroker = null;
        }
        final Handler handler = client.handler;
        // Message 6 carries what and 1 as its two arguments and no object, unlike the connect
        // message.
        handler.sendMessage(handler.obtainMessage(6, this.what, 1));
    }
}
