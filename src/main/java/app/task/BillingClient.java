/*
 * The only member, isReady, reports whether a client can reach the service at the moment.
 */
package app.task;

/**
 * A connection to the store's billing service.
 */
public interface BillingClient {
    boolean isReady();
}
