/*
 * Submitted to the client's executor, it reads the service once and asks getBuyIntent for one SKU
 * with the caller's extra Bundle. The Bundle that comes back is returned through the Future.
 */
package app.task;

import android.os.Bundle;

import com.android.vending.billing.InAppBillingService;

import java.util.concurrent.Callable;

/**
 * Asks the billing service for the buy intent of one SKU, with the flow's extra parameters.
 */
public class PurchaseCallable implements Callable<Bundle> {
    public final BillingClientImpl client;
    public final int apiVersion;
    public final String skuId;
    public final String skuType;
    public final FlowParams flowParams;
    public final Bundle extraParams;

    public PurchaseCallable(BillingClientImpl client, int apiVersion, String skuId, String skuType,
                            FlowParams flowParams, Bundle extraParams) {
        this.client = client;
        this.apiVersion = apiVersion;
        this.skuId = skuId;
        this.skuType = skuType;
        this.flowParams = flowParams;
        this.extraParams = extraParams;
    }

    @Override
    public Bundle call() throws Exception {
        InAppBillingService service = client.service;
        // A null service throws here, and Future.get then reports it wrapped in an
        // ExecutionException.
        if (service == null) {
            throw new IllegalStateException("Billing service is disconnected.");
        }
        // The package name comes from the application context that the client keeps.
        return service.getBuyIntent(client.context.getPackageName(), skuId, skuType, extraParams);
    }
}
