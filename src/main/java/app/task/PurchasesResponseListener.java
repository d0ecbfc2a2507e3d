package app.task;

import com.android.billingclient.api.Purchase;

import java.util.List;

/**
 * Told the result of a purchases query.
 */
public interface PurchasesResponseListener {
    void onPurchasesResult(BillingResult result, List<Purchase> purchases);
}
