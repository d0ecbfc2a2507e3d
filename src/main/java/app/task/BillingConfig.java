/*
 * Every field is final and set only here. BillingClientImpl copies both flags and substitutes its
 * default version when libraryVersion is null.
 */
package app.task;

/**
 * How a billing client is set up.
 */
public class BillingConfig {
    public final boolean enablePendingPurchases;
    public final boolean enableAlternativeBilling;
    /** Reported to the service as the billing library version; null for the default. */
    public final String libraryVersion;

    public BillingConfig(boolean enablePendingPurchases, boolean enableAlternativeBilling, String libraryVersion) {
        this.enablePendingPurchases = enablePendingPurchases;
        this.enableAlternativeBilling = enableAlternativeBilling;
        this.libraryVersion = libraryVersion;
    }
}
