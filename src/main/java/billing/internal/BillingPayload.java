/*
 * Holds an li built from raw bytes by fromBytes and reports size as the length of that li's a
 * array.
 */
package billing.internal;

import com.google.android.gms.internal.firebase_auth_api.li;

public final class BillingPayload {

    public Object payload;

    public BillingPayload(li payload) {
        this.payload = payload;
    }

    public final int size() {
        return ((li) this.payload).a.length;
    }

    public static BillingPayload fromBytes(byte[] bytes) {
        return new BillingPayload(li.a(bytes));
    }
}
