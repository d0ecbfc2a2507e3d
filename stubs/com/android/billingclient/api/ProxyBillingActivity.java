// Stand-in for Play Billing's ProxyBillingActivity (billing service not served): starts the buy intent it is given, broadcasts its result to the app, then closes.
package com.android.billingclient.api;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.IntentSender;
import android.os.Bundle;
import android.util.Log;

public class ProxyBillingActivity extends Activity {
    public static final String ACTION_PURCHASES_UPDATED = "com.android.vending.billing.PURCHASES_UPDATED";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Ignores savedInstanceState in this stub, so a recreated activity launches the buy intent
        // again; Play Billing's ProxyBillingActivity launches it only on a fresh create.
        super.onCreate(savedInstanceState);
        PendingIntent buyIntent = getIntent().getParcelableExtra("BUY_INTENT");
        if (buyIntent != null) {
            try {
                startIntentSenderForResult(buyIntent.getIntentSender(), 100, null, 0, 0, 0);
                return;
            } catch (IntentSender.SendIntentException e) {
                Log.w("ProxyBillingActivity", "Unable to launch the buy intent", e);
            }
        }
        finish();
    }

    /** Hands the buy screen's answer to the app's billing client as a purchases-updated broadcast. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        android.content.Intent update = new android.content.Intent(ACTION_PURCHASES_UPDATED).setPackage(getPackageName());
        if (data != null && data.getExtras() != null) {
            update.putExtras(data.getExtras());
        } else {
            update.putExtra("RESPONSE_CODE", resultCode == RESULT_CANCELED ? 1 : 6);
        }
        sendBroadcast(update);
        finish();
    }
}
