/*
 * Makes the same request as PurchaseCallable but with a null extras Bundle. It reads the service
 * once and returns the reply through the Future.
 */
package app.task;

import android.os.Bundle;

import com.android.vending.billing.InAppBillingService;

import java.util.concurrent.Callable;

/**
 * Asks the billing service for the buy intent of one SKU, without extra parameters.
 */
public class QueryCallable implements Callable<Bundle> {
    public final BillingClientImpl client;
    public final String skuId;
    public final String skuType;

    public QueryCallable(BillingClientImpl client, String skuId, String skuType) {
        this.client = client;
        this.skuId = skuId;
        this.skuType = skuType;
    }

    @Override
    public Bundle call() throws Exception {
        InAppBillingService service = client.service;
        // Without a service the call throws instead of returning a Bundle, so callers see the
        // failure only through Future.get.
        if (service == null) {
            throw new IllegalStateException("Billing service is disconnected.");
        }
        return service.getBuyIntent(client.context.getPackageName(), skuId, skuType, null);
    }
}
