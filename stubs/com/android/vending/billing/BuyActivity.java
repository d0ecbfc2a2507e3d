// Stand-in for the Play Store's buy screen (not served): buys the product a test allowed and returns the purchase, else refuses.
package com.android.vending.billing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Finishes with RESULT_OK; RESPONSE_CODE gives the outcome: 0 with purchase data and empty
 * signature, 3 refused, 6 on JSON error.
 */
public class BuyActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent result = new Intent();
        try {
            JSONObject purchase = InAppBillingService.buy(getIntent().getStringExtra("sku"), getIntent().getStringExtra("type"));
            if (purchase == null) {
                result.putExtra("RESPONSE_CODE", 3).putExtra("DEBUG_MESSAGE", "Billing is not available here.");
            } else {
                result.putExtra("RESPONSE_CODE", 0).putExtra("INAPP_PURCHASE_DATA", purchase.toString())
                        .putExtra("INAPP_DATA_SIGNATURE", "");
            }
        } catch (JSONException e) {
            result.putExtra("RESPONSE_CODE", 6).putExtra("DEBUG_MESSAGE", e.getMessage());
        }
        setResult(RESULT_OK, result);
        finish();
    }
}
