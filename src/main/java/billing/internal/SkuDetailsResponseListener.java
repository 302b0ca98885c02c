package billing.internal;

import com.android.billingclient.api.c_2;

import java.util.ArrayList;

/**
 * Callback receiving a result and an untyped list of product details.
 */
public interface SkuDetailsResponseListener {

    void onSkuDetailsResponse(c_2 result, ArrayList skuDetails);
}
