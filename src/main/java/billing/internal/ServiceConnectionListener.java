package billing.internal;

import com.android.billingclient.api.c_2;

/**
 * Callback for a setup result and for losing the billing service connection.
 */
public interface ServiceConnectionListener {

    void onResult(c_2 result);
    void onDisconnected();
}
