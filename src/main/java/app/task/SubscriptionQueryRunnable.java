/*
 * Runs on the client's executor and asks getPurchases for one SKU type. It pairs each purchase
 * JSON with the signature at the same index to make a Purchase, then posts the result and the list
 * to the listener on the main-looper handler. On any failure the list handed on is the initial
 * zzai.zzk() value, not null.
 */
package app.task;

import android.os.Bundle;

import com.android.billingclient.api.Purchase;
import com.android.vending.billing.InAppBillingService;
import com.google.android.gms.internal.play_billing.zzai;
import com.google.android.gms.internal.play_billing.zzb;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Queries the purchases of one product type and hands them to the listener on the client's
 * handler; a failed query hands on an empty list.
 */
public class SubscriptionQueryRunnable implements Callable<Void> {
    public final BillingClientImpl client;
    public final String skuType;
    public final PurchasesResponseListener listener;

    public SubscriptionQueryRunnable(BillingClientImpl client, String skuType, PurchasesResponseListener listener) {
        this.client = client;
        this.skuType = skuType;
        this.listener = listener;
    }

    @Override
    public Void call() {
        BillingResult result;
        // This value is kept unless every entry parses, so callers never receive a partial list.
        List<Purchase> purchases = zzai.zzk();
        InAppBillingService service = client.service;
        if (service == null) {
            result = PinViewFragment.SERVICE_DISCONNECTED;
        } else {
            Bundle response = service.getPurchases(client.context.getPackageName(), skuType);
            int code = zzb.zzb(response, "BillingClient");
            result = PinViewFragment.create(code, zzb.zzg(response, "BillingClient"));
            ArrayList<String> data = response == null ? null : response.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
            ArrayList<String> signatures = response == null ? null : response.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
            // Both lists must be present and the same length, because entries are paired by index.
            if (code == 0 && data != null && signatures != null && data.size() == signatures.size()) {
                List<Purchase> found = new ArrayList<>();
                try {
                    for (int i = 0; i < data.size(); i++) {
                        found.add(new Purchase(data.get(i), signatures.get(i)));
                    }
                    // It is assigned only after the loop finishes, so an exception partway through
                    // leaves the initial value.
                    purchases = found;
                } catch (JSONException e) {
                    zzb.zzl("BillingClient", "Got an exception trying to decode the purchase!", e);
                    result = PinViewFragment.create(6, "Error trying to decode the purchases.");
                }
            } else if (code == 0) {
                result = PinViewFragment.ERROR;
            }
        }
        // Failures are logged with operation 9, whether they came from the service, the lists or
        // decoding.
        if (result.responseCode != 0) {
            client.logFailure(ResultFactory.failure(23, 9, result));
        }
        BillingResult finalResult = result;
        List<Purchase> finalPurchases = purchases;
        client.getHandler().post(() -> listener.onPurchasesResult(finalResult, finalPurchases));
        return null;
    }
}
