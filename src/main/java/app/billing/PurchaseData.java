package app.billing;

/**
 * A purchase the store has completed: the subscription bought and the token the server checks it by.
 */
public final class PurchaseData {
    public final String productId;
    public final String purchaseToken;

    public PurchaseData(String productId, String purchaseToken) {
        this.productId = productId;
        this.purchaseToken = purchaseToken;
    }
}
