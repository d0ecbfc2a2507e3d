/*
 * The details list is null on every failure, including the timeout path in TokenRefreshHolder.
 */
package app.task;

import com.android.billingclient.api.SkuDetails;

import java.util.List;

/**
 * Told the result of a SKU details query.
 */
public interface SkuDetailsResponseListener {
    void onSkuDetailsResult(BillingResult result, List<SkuDetails> details);
}
