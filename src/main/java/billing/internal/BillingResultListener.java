/*
 * Single-method callback that hands a BillingResult to its implementer.
 */
package billing.internal;

import com.android.billingclient.api.BillingResult;

public interface BillingResultListener {

    void onConsumeResponse(BillingResult result);
}
