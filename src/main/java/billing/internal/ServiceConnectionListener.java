/*
 * Callback pair: one method takes a BillingResult, the other no arguments.
 */
package billing.internal;

import com.android.billingclient.api.BillingResult;

public interface ServiceConnectionListener {

    void onResult(BillingResult result);
    void onDisconnected();
}
