package billing.internal;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.c_2;

import java.util.List;

/**
 * Callback that receives a result together with the matching purchase list.
 */
public interface PurchasesResponseListener {

    void onPurchasesResponse(c_2 result, List<Purchase> records);
}
