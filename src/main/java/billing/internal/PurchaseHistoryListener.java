/*
 * Callback that receives a BillingResult together with a list of PurchaseHistoryRecord entries.
 */
package billing.internal;

import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.BillingResult;

import java.util.List;

public interface PurchaseHistoryListener {

    void onHistoryResponse(BillingResult billingResult, List<PurchaseHistoryRecord> records);
}
