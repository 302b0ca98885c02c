package billing.internal;

import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.c_2;

import java.util.List;

/**
 * Callback that receives a result together with the purchase history records.
 */
public interface PurchaseHistoryListener {

    void onHistoryResponse(c_2 billingResult, List<PurchaseHistoryRecord> records);
}
