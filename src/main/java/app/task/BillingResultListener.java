/*
 * HelperFragment posts every setup, timeout and disconnect result here on the main-looper handler.
 */
package app.task;

/**
 * Told when the billing setup finishes.
 */
public interface BillingResultListener {
    void onBillingResult(BillingResult billingResult);
}
