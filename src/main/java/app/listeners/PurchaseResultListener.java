package app.listeners;

import android.text.TextUtils;
import android.widget.Toast;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.internal.play_billing.zzga;
import com.js.mini.eyeexamapp.ExamsListActivity;
import com.js.mini.eyeexamapp.R;

import app.exam.ReplacementPeriod;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import app.task.b0_2;
import app.task.w_2;

/**
 * Receives a successful result after the purchase flow is completed.
 */
public class PurchaseResultListener implements x1.k_2 {

    public final ExamsListActivity activity;

    public PurchaseResultListener(ExamsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(x1.g_2 result, List<Purchase> purchases) {
        if (result.a == 0 && purchases != null) {
            for (Purchase purchase : purchases) {
                if (purchase != null) {
                    int purchaseState = purchase.c.optInt("purchaseState", 1);
                    int failureReason = 2;
                    // a raw state of 4 marks a pending purchase
                    if (purchaseState != 4) {
                        String productId = (String) ((ArrayList) purchase.a()).get(0);
                        if (ReplacementPeriod.month_1.name().equals(productId)) {
                            activity.purchaseA = purchase;
                        } else if (ReplacementPeriod.month_3.name().equals(productId)) {
                            activity.purchaseB = purchase;
                        } else if (ReplacementPeriod.month_6.name().equals(productId)) {
                            activity.purchaseC = purchase;
                        } else if (ReplacementPeriod.month_12.name().equals(productId)) {
                            activity.purchaseD = purchase;
                        }
                        activity.setFullAccess(true);
                        activity.refreshPurchases();
                        Toast.makeText(activity, activity.getResources().getString(R.string.thanks_message), Toast.LENGTH_LONG).show();
                        if (!purchase.c.optBoolean("acknowledged", true)) {
                            JSONObject json = purchase.c;
                            String token = json.optString("token", json.optString("purchaseToken"));
                            if (token == null) {
                                throw new IllegalArgumentException("Purchase token must be set");
                            }
                            x1.a_2 params = new x1.a_2();
                            params.a = token;
                            x1.d_2 client = (x1.d_2) activity.billingClient;
                            x1.b_2 listener = activity.acknowledgeListener;
                            x1.g_2 error;
                            zzga logEntry;
                            if (!client.a()) {
                                error = b0_2.l;
                                logEntry = w_2.a(failureReason, 3, error);
                            } else if (TextUtils.isEmpty(params.a)) {
                                zzb.zzk("BillingClient", "Please provide a valid purchase token.");
                                failureReason = 26;
                                error = b0_2.i;
                                logEntry = w_2.a(failureReason, 3, error);
                            } else if (client.l) {
                                if (client.f(new x1.r_2(client, params, listener), 30000L,
                                        new x1.o_2(client, listener), client.b()) != null) {
                                    continue;
                                }
                                logEntry = w_2.a(25, 3, client.d());
                            } else {
                                failureReason = 27;
                                error = b0_2.b;
                                logEntry = w_2.a(failureReason, 3, error);
                            }
                            client.g(logEntry);
                        }
                    }
                }
            }
        }
    }
}
