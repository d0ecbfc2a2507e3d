/*
 * Once billing reports response code 0, asks the billing client for details of four subscription
 * products and then for the current subscription purchases, handing results to SkuDetailsListener
 * and PurchaseQueryListener. Both queries follow one shape: fail at once when the client is not
 * ready, otherwise run asynchronously, and if executeAsync returns null pass the client's failure
 * result to the listener. The second query runs whatever the first one's outcome, and any other
 * response code does nothing.
 */
package app.listeners;

import android.text.TextUtils;

import com.google.android.gms.internal.play_billing.zzai;
import com.google.android.gms.internal.play_billing.zzb;
import com.js.mini.eyeexamapp.ExamsListActivity;

import app.exam.ReplacementPeriod;
import app.task.BillingClient;
import app.task.BillingClientImpl;
import app.task.PinViewFragment;
import app.task.BillingResult;
import app.task.BillingResultListener;
import app.task.ResultFactory;
import app.task.SubscriptionQueryRunnable;
import app.task.TokenRefreshHolder;
import app.task.SubscriptionQueryCallable;

import java.util.ArrayList;
import java.util.Objects;

public class SubscriptionQueryListener implements BillingResultListener {
    public final ExamsListActivity activity;
    public SubscriptionQueryListener(ExamsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBillingResult(BillingResult billingResult) {
        if (billingResult.responseCode == 0) {

            ExamsListActivity activity = this.activity;
            int position = ExamsListActivity.DEFAULT_FLAGS;

            activity.getClass();
            ArrayList<String> skuList = new ArrayList<String>();
            // Product ids are the names of four ReplacementPeriod constants in the order month_1,
            // month_3, month_6, month_12; the query receives the copy.
            skuList.add(ReplacementPeriod.month_1.name());
            skuList.add(ReplacementPeriod.month_3.name());
            skuList.add(ReplacementPeriod.month_6.name());
            skuList.add(ReplacementPeriod.month_12.name());
            ArrayList<String> skuListCopy = new ArrayList<>(skuList);

            BillingClient billingClient = activity.billingClient;
            SkuDetailsListener listener = new SkuDetailsListener(activity);

            // The activity's client must be a BillingClientImpl, or this cast throws
            // ClassCastException.
            BillingClientImpl billingClientImpl = (BillingClientImpl) billingClient;
            // When the client is not ready, the failure is logged and the listener gets the
            // service-disconnected result with null details right away.
            if (!billingClientImpl.isReady()) {
                BillingResult billingResult1 = PinViewFragment.SERVICE_DISCONNECTED;
                int i1 = 2;
                billingClientImpl.logFailure(ResultFactory.failure(i1, 8, billingResult1));
                listener.onSkuDetailsResult(billingResult1, null);
            } else if (TextUtils.isEmpty("subs")) {
                zzb.zzk("BillingClient", "Please fix the input params. SKU type can't be empty.");
                BillingResult billingResult1 = PinViewFragment.EMPTY_SKU_TYPE;
                int i1 = 49;
                billingClientImpl.logFailure(ResultFactory.failure(i1, 8, billingResult1));
                listener.onSkuDetailsResult(billingResult1, null);
            } else if (billingClientImpl.executeAsync(new SubscriptionQueryCallable(billingClientImpl, "subs", skuListCopy, listener), 30000L, new TokenRefreshHolder(billingClientImpl, listener), billingClientImpl.getHandler()) == null) {
                BillingResult failureResult = billingClientImpl.getFailureResult();
                billingClientImpl.logFailure(ResultFactory.failure(25, 8, failureResult));
                listener.onSkuDetailsResult(failureResult, null);
            }

            ExamsListActivity activity1 = this.activity;
            BillingClient billingClient1 = activity1.billingClient;
            // Purchases use a separate listener that gets every outcome through onPurchasesResult,
            // including the failure paths below.
            PurchaseQueryListener listener1 = new PurchaseQueryListener(activity1);

            BillingClientImpl billingClientImpl1 = (BillingClientImpl) billingClient1;
            Objects.requireNonNull(billingClientImpl1);
            if (!billingClientImpl1.isReady()) {
                BillingResult billingResult2 = PinViewFragment.SERVICE_DISCONNECTED;
                int i = 2;
                billingClientImpl1.logFailure(ResultFactory.failure(i, 9, billingResult2));
                listener1.onPurchasesResult(billingResult2, zzai.zzk());
            } else if (TextUtils.isEmpty("subs")) {
                zzb.zzk("BillingClient", "Please provide a valid product type.");
                BillingResult billingResult2 = PinViewFragment.INVALID_PRODUCT_TYPE;
                int i = 50;
                billingClientImpl1.logFailure(ResultFactory.failure(i, 9, billingResult2));
                listener1.onPurchasesResult(billingResult2, zzai.zzk());
            } else if (billingClientImpl1.executeAsync(new SubscriptionQueryRunnable(billingClientImpl1, "subs", listener1), 30000L, new TokenRefreshHolder(billingClientImpl1, listener1), billingClientImpl1.getHandler()) == null) {
                BillingResult failureResult = billingClientImpl1.getFailureResult();
                billingClientImpl1.logFailure(ResultFactory.failure(25, 9, failureResult));
                listener1.onPurchasesResult(failureResult, zzai.zzk());
            }
        }
    }
}
