// Stand-in (declarations only) for a Google Play services internal class under an invented name, used by unreachable code.
package app.util2;

public class ServiceBrokerProxy implements ServiceBroker {
    public ServiceBrokerProxy(android.os.IBinder binder) { throw new UnsupportedOperationException("stand-in"); }

    @Override
    public android.os.IBinder asBinder() { throw new UnsupportedOperationException("stand-in"); }
}
