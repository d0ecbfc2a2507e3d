/*
 * Stores subscription details from the store on ExamsListActivity after a successful query. Each
 * SkuDetails is matched by SKU against the ReplacementPeriod names and kept, with its formatted
 * price, in one of four SKU fields and one of four price fields.
 */
package app.listeners;

import com.android.billingclient.api.SkuDetails;
import com.js.mini.eyeexamapp.ExamsListActivity;

import app.exam.ReplacementPeriod;
import app.task.BillingResult;
import app.task.SkuDetailsResponseListener;

import java.util.List;

/**
 * Receives subscription product details from the Play store after the app queries.
 */
public class SkuDetailsListener implements SkuDetailsResponseListener {
    public final ExamsListActivity activity;

    public SkuDetailsListener(ExamsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSkuDetailsResult(BillingResult result, List<SkuDetails> detailsList) {
        // A non-zero response code or a null list leaves every field as it was.
        if (result.responseCode == 0 && detailsList != null) {
            String sku;
            for (SkuDetails details : detailsList) {
                sku = details.getSku();
                details.getPrice();
                // Mapping: month_1 to selectedSku and priceUsd499, month_3 to premiumSku and
                // priceUsd1299, month_6 to standardSku and priceUsd1999, month_12 to basicSku and
                // priceUsd3499. Other SKUs are skipped.
                if (ReplacementPeriod.month_1.name().equals(sku)) {
                    this.activity.selectedSku = details;
                    activity.priceUsd499 = details.getPrice();
                    details.getPrice();
                } else if (ReplacementPeriod.month_3.name().equals(sku)) {
                    this.activity.premiumSku = details;
                    activity.priceUsd1299 = details.getPrice();
                } else if (ReplacementPeriod.month_6.name().equals(sku)) {
                    this.activity.standardSku = details;
                    activity.priceUsd1999 = details.getPrice();
                } else if (ReplacementPeriod.month_12.name().equals(sku)) {
                    this.activity.basicSku = details;
                    activity.priceUsd3499 = details.getPrice();
                }
            }
        }
    }
}
