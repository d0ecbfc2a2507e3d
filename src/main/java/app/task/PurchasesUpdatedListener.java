package app.task;

import com.android.billingclient.api.Purchase;

import java.util.List;

/**
 * Told the result of a purchase flow, with the purchases it made.
 */
public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult result, List<Purchase> purchases);
}
