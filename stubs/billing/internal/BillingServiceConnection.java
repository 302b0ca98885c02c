// Stand-in (declarations only) for a Play Billing internal class, used by unreachable code.
package billing.internal;

import com.android.billingclient.api.b_2;
import com.android.billingclient.api.BillingResult;

public class BillingServiceConnection {
    public Object lock;
    public boolean cancelled;
    public b_2 billingClient;

    public void notifySetupFinished(BillingResult result) { throw new UnsupportedOperationException("stand-in"); }
}
