/*
 * Runs on the client's executor. It calls the service's acknowledgePurchase with the app's package
 * name and the purchase token, turns the reply into a BillingResult, and posts that result to the
 * listener on the client's main-looper handler.
 */
package app.task;

import android.os.Bundle;

import com.android.vending.billing.InAppBillingService;
import com.google.android.gms.internal.play_billing.zzb;

import java.util.concurrent.Callable;

/**
 * Acknowledges a purchase and hands the result to the listener on the client's handler.
 */
public class AcknowledgeCallable implements Callable<Void> {
    public final BillingClientImpl client;
    public final AcknowledgeParams params;
    public final BillingListener listener;

    public AcknowledgeCallable(BillingClientImpl client, AcknowledgeParams params, BillingListener listener) {
        this.client = client;
        this.params = params;
        this.listener = listener;
    }

    @Override
    public Void call() {
        // It is assigned exactly once on each branch, so the lambda below can capture it.
        BillingResult result;
        InAppBillingService service = client.service;
        if (service == null) {
            // A null service means setup has not finished or the connection dropped, so the
            // service is not called at all.
            result = PinViewFragment.SERVICE_DISCONNECTED;
        } else {
            Bundle response = service.acknowledgePurchase(client.context.getPackageName(), params.purchaseToken);
            result = PinViewFragment.create(zzb.zzb(response, "BillingClient"), zzb.zzg(response, "BillingClient"));
        }
        // Any nonzero code is logged with operation 3 before the listener hears of it.
        if (result.responseCode != 0) {
            client.logFailure(ResultFactory.failure(23, 3, result));
        }
        client.getHandler().post(() -> listener.onAcknowledgePurchaseResponse(result));
        return null;
    }
}
