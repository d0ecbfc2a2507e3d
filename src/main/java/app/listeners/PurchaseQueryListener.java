/*
 * Turns the store's list of owned purchases into ExamsListActivity state. Each non-pending
 * purchase is filed into purchaseA to purchaseD by product id. Full access is granted when at
 * least one non-pending purchase exists, and then the activity refreshes its purchase display.
 */
package app.listeners;

import com.android.billingclient.api.Purchase;
import com.js.mini.eyeexamapp.ExamsListActivity;

import app.exam.ReplacementPeriod;
import app.task.BillingResult;
import app.task.PurchasesResponseListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives active purchase information after the app checks with the store.
 */
public class PurchaseQueryListener implements PurchasesResponseListener {
    public final ExamsListActivity activity;

    public PurchaseQueryListener(ExamsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPurchasesResult(BillingResult result, List<Purchase> purchaseRecords) {
        // Access is recomputed on every result: a null or empty list, or only pending purchases,
        // sets it to false; the response code is not consulted.
        boolean hasActivePurchase = false;
        if (purchaseRecords != null && purchaseRecords.size() > 0) {
            String productId;
            for (Purchase record : purchaseRecords) {
                // a raw state of 4 marks a pending purchase
                if (record.c.optInt("purchaseState", 1) == 4) {
                    continue;
                }
                hasActivePurchase = true;
                // Only the first SKU counts. A non-pending purchase with an unknown id still
                // grants access but fills no slot, and slots are never cleared here.
                productId = (String) ((ArrayList) record.getSkus()).get(0);

                if (ReplacementPeriod.month_1.name().equals(productId)) {
                    activity.purchaseA = record;
                } else if (ReplacementPeriod.month_3.name().equals(productId)) {
                    activity.purchaseB = record;
                } else if (ReplacementPeriod.month_6.name().equals(productId)) {
                    activity.purchaseC = record;
                } else if (ReplacementPeriod.month_12.name().equals(productId)) {
                    activity.purchaseD = record;
                }
            }
        }
        activity.setFullAccess(hasActivePurchase);

        activity.refreshPurchases();
    }
}
