/*
 * Callback that receives a BillingResult and a list of Purchase objects together.
 */
package billing.internal;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.BillingResult;

import java.util.List;

public interface PurchasesResponseListener {

    void onPurchasesResponse(BillingResult result, List<Purchase> records);
}
