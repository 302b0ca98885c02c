// Stand-in (declarations only) for a Yandex Metrica internal class, used by unreachable code.
package app.billing;

import com.android.billingclient.api.b_2;

public class BillingClientHolder {
    public BillingClientHolder(b_2 billingClient) { throw new UnsupportedOperationException("stand-in"); }
}
