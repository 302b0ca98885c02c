// Stand-in (declarations only) for a Yandex Metrica internal class, used by unreachable code.
package app.billing;

import com.android.billingclient.api.b_2;
import com.yandex.metrica.impl.ob.i_2;

import java.util.concurrent.Executor;

public class BillingClientStateListenerImpl {
    public BillingClientStateListenerImpl(i_2 listener, Executor ioExecutor, Executor workExecutor, b_2 billingClient, BillingConnector connector, BillingClientHolder holder) { throw new UnsupportedOperationException("stand-in"); }
}
