/*
 * Callback that receives a BillingResult and an untyped ArrayList in one call.
 */
package billing.internal;

import com.android.billingclient.api.BillingResult;

import java.util.ArrayList;

public interface SkuDetailsResponseListener {

    void onSkuDetailsResponse(BillingResult result, ArrayList skuDetails);
}
