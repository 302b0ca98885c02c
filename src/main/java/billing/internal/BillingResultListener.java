package billing.internal;

import com.android.billingclient.api.c_2;

/**
 * Callback for a consume call; only the result is delivered.
 */
public interface BillingResultListener {

    void onConsumeResponse(c_2 result);
}
