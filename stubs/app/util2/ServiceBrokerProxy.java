// Stand-in (declarations only) for a Google Play services internal class under an invented name (the binder proxy of
// IGmsServiceBroker), used by unreachable code.
package app.util2;

import com.google.android.gms.common.internal.GetServiceRequest;
import com.google.android.gms.common.internal.IGmsCallbacks;
import com.google.android.gms.common.internal.IGmsServiceBroker;

public class ServiceBrokerProxy implements IGmsServiceBroker {
    public ServiceBrokerProxy(android.os.IBinder binder) { throw new UnsupportedOperationException("stand-in"); }

    @Override
    public android.os.IBinder asBinder() { throw new UnsupportedOperationException("stand-in"); }

    @Override
    public void getService(IGmsCallbacks callbacks, GetServiceRequest request) { throw new UnsupportedOperationException("stand-in"); }
}
