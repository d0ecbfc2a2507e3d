package app.task;

/**
 * Base of the billing clients.
 */
public abstract class BillingClientBase implements BillingClient {
}
