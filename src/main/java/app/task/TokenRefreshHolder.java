/*
 * Keeps one of three listener kinds behind Object. run checks the kind and calls the matching
 * callback with TIMEOUT directly on the calling thread, without posting to the handler.
 */
package app.task;

import com.google.android.gms.internal.play_billing.zzai;

/**
 * Runs when a billing call timed out: logs it and tells the call's listener.
 */
public class TokenRefreshHolder implements Runnable {
    public final BillingClientImpl client;
    public final Object listener;

    public TokenRefreshHolder(BillingClientImpl client, SkuDetailsResponseListener listener) {
        this.client = client;
        this.listener = listener;
    }

    public TokenRefreshHolder(BillingClientImpl client, PurchasesResponseListener listener) {
        this.client = client;
        this.listener = listener;
    }

    public TokenRefreshHolder(BillingClientImpl client, BillingListener listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void run() {
        BillingResult result = PinViewFragment.TIMEOUT;
        // Order matters: a listener that implements both query interfaces gets only the SKU
        // details callback.
        if (listener instanceof SkuDetailsResponseListener) {
            client.logFailure(ResultFactory.failure(24, 8, result));
            ((SkuDetailsResponseListener) listener).onSkuDetailsResult(result, null);
        } else if (listener instanceof PurchasesResponseListener) {
            // Purchases listeners get zzai.zzk() instead of null, the same as
            // SubscriptionQueryRunnable does on failure.
            client.logFailure(ResultFactory.failure(24, 9, result));
            ((PurchasesResponseListener) listener).onPurchasesResult(result, zzai.zzk());
        } else {
            // Any object that is neither query listener can only have come through the
            // BillingListener constructor.
            client.logFailure(ResultFactory.failure(24, 3, result));
            ((BillingListener) listener).onAcknowledgePurchaseResponse(result);
        }
    }
}
