/*
 * Handles the result of a purchase flow for ExamsListActivity. On a zero response code, each
 * non-pending purchase is filed into purchaseA to purchaseD by its first SKU. Full access is
 * turned on, the purchases are refreshed and a thanks toast is shown. A purchase not yet
 * acknowledged is then acknowledged asynchronously through the activity's billingClient with a
 * 30-second timeout. When that cannot start, a failure entry built by ResultFactory goes to the
 * client's logFailure.
 */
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

import app.task.AcknowledgeCallable;
import app.task.AcknowledgeParams;
import app.task.BillingClientImpl;
import app.task.BillingListener;
import app.task.BillingResult;
import app.task.PinViewFragment;
import app.task.PurchasesUpdatedListener;
import app.task.ResultFactory;
import app.task.TokenRefreshHolder;

/**
 * Receives a successful result after the purchase flow is completed.
 */
public class PurchaseResultListener implements PurchasesUpdatedListener {

    public final ExamsListActivity activity;

    public PurchaseResultListener(ExamsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
        if (result.responseCode == 0 && purchases != null) {
            for (Purchase purchase : purchases) {
                if (purchase != null) {
                    int purchaseState = purchase.c.optInt("purchaseState", 1);
                    // Reason 2 serves the not-ready branch; the empty-token and unsupported
                    // branches overwrite it, and a scheduling failure passes 25 directly.
                    int failureReason = 2;
                    // a raw state of 4 marks a pending purchase
                    if (purchaseState != 4) {
                        String productId = (String) ((ArrayList) purchase.getSkus()).get(0);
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
                        // A missing "acknowledged" key counts as already acknowledged, so only an
                        // explicit false leads to an acknowledge request.
                        if (!purchase.c.optBoolean("acknowledged", true)) {
                            JSONObject json = purchase.c;
                            // The token comes from "token", falls back to "purchaseToken", and is
                            // an empty string when neither exists, which the empty check below
                            // catches.
                            String token = json.optString("token", json.optString("purchaseToken"));
                            if (token == null) {
                                throw new IllegalArgumentException("Purchase token must be set");
                            }
                            AcknowledgeParams params = new AcknowledgeParams();
                            params.purchaseToken = token;
                            BillingClientImpl client = (BillingClientImpl) activity.billingClient;
                            BillingListener listener = activity.billingListener;
                            BillingResult error;
                            zzga logEntry;
                            // Preconditions run in order: client ready, non-empty token,
                            // acknowledge supported. The first that fails picks the error result
                            // and reason passed to ResultFactory.failure.
                            if (!client.isReady()) {
                                error = PinViewFragment.SERVICE_DISCONNECTED;
                                logEntry = ResultFactory.failure(failureReason, 3, error);
                            } else if (TextUtils.isEmpty(params.purchaseToken)) {
                                zzb.zzk("BillingClient", "Please provide a valid purchase token.");
                                failureReason = 26;
                                error = PinViewFragment.INVALID_PURCHASE_TOKEN;
                                logEntry = ResultFactory.failure(failureReason, 3, error);
                            } else if (client.acknowledgeSupported) {
                                // A non-null return means the task was scheduled, and continue
                                // skips logFailure. The activity's billingListener is passed to
                                // both the task and the TokenRefreshHolder.
                                if (client.executeAsync(new AcknowledgeCallable(client, params, listener), 30000L,
                                        new TokenRefreshHolder(client, listener), client.getHandler()) != null) {
                                    continue;
                                }
                                // A null return means scheduling failed, so the client's own
                                // failure result is logged.
                                logEntry = ResultFactory.failure(25, 3, client.getFailureResult());
                            } else {
                                failureReason = 27;
                                error = PinViewFragment.ACKNOWLEDGE_UNSUPPORTED;
                                logEntry = ResultFactory.failure(failureReason, 3, error);
                            }
                            // Every failing branch reaches this line; a successfully scheduled
                            // acknowledge never does.
                            client.logFailure(logEntry);
                        }
                    }
                }
            }
        }
    }
}
