/*
 * Runs on the client's executor and sends getSkuDetails for the given SKU type and list; skuType
 * is passed through unchanged. Each JSON string in DETAILS_LIST becomes a SkuDetails. The result
 * and the list are posted to the listener on the main-looper handler.
 */
package app.task;

import android.os.Bundle;

import com.android.billingclient.api.SkuDetails;
import com.android.vending.billing.InAppBillingService;
import com.google.android.gms.internal.play_billing.zzb;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Queries the details of the given SKUs and hands them to the listener on the client's handler.
 */
public class SubscriptionQueryCallable implements Callable<Void> {
    public final BillingClientImpl client;
    public final String skuType;
    public final ArrayList<String> skus;
    public final SkuDetailsResponseListener listener;

    public SubscriptionQueryCallable(BillingClientImpl client, String skuType, ArrayList<String> skus,
                                     SkuDetailsResponseListener listener) {
        this.client = client;
        this.skuType = skuType;
        this.skus = skus;
        this.listener = listener;
    }

    @Override
    public Void call() {
        BillingResult result;
        List<SkuDetails> details = null;
        // The service is read once into a local, so a concurrent disconnect cannot null it during
        // the call.
        InAppBillingService service = client.service;
        if (service == null) {
            result = PinViewFragment.SERVICE_DISCONNECTED;
        } else {
            Bundle response = service.getSkuDetails(client.context.getPackageName(), skuType, skus);
            int code = zzb.zzb(response, "BillingClient");
            result = PinViewFragment.create(code, zzb.zzg(response, "BillingClient"));
            // A null response gives no list, and the result still carries whatever code zzb.zzb
            // returned.
            ArrayList<String> detailsList = response == null ? null : response.getStringArrayList("DETAILS_LIST");
            // A zero code with no DETAILS_LIST still reports success, but with null details.
            if (code == 0 && detailsList != null) {
                details = new ArrayList<>();
                try {
                    for (String json : detailsList) {
                        details.add(new SkuDetails(json));
                    }
                } catch (JSONException e) {
                    zzb.zzl("BillingClient", "Got a JSON exception trying to decode SkuDetails.", e);
                    result = PinViewFragment.create(6, "Error trying to decode SkuDetails.");
                    details = null;
                }
            }
        }
        // Any nonzero result is logged with operation 8, whether it came from the service or from
        // decoding.
        if (result.responseCode != 0) {
            client.logFailure(ResultFactory.failure(23, 8, result));
        }
        // Effectively final copies are needed for the lambda, because result and details are
        // reassigned above.
        BillingResult finalResult = result;
        List<SkuDetails> finalDetails = details;
        client.getHandler().post(() -> listener.onSkuDetailsResult(finalResult, finalDetails));
        return null;
    }
}
