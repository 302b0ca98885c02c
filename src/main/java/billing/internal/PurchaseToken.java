/*
 * Immutable holder for one string value set at construction.
 */
package billing.internal;

public final class PurchaseToken {

    public final String value;

    public PurchaseToken(String value) {
        this.value = value;
    }
}
