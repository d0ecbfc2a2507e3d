/*
 * The callback has an empty default body, so implementations may leave it out.
 */
package app.task;

/**
 * Told when a purchase acknowledgement finishes.
 */
public interface BillingListener {
    default void onAcknowledgePurchaseResponse(BillingResult result) {
    }
}
