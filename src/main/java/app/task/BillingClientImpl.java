/*
 * Owns the state that billing calls share: the service binding that HelperFragment fills in, the
 * capability flags it probes, one background executor and a main-looper handler. The callables
 * read service on the executor thread and post their results through getHandler, so listeners run
 * on the main thread. executeAsync pairs each submitted task with a delayed check that cancels the
 * task and runs a timeout callback. Purchase flow results arrive separately, as a broadcast caught
 * by PurchasesReceiver, which the constructor registers.
 */
package app.task;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.Purchase;
import com.android.vending.billing.InAppBillingService;
import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.internal.play_billing.zzga;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * The client of the store's billing service. State 0 is disconnected, 1 connecting, 2 connected
 * and 3 closed.
 */
public class BillingClientImpl extends BillingClientBase {
    public static final String DEFAULT_LIBRARY_VERSION = "5.0.0";

    public final BillingConfig config;
    public final Context context;
    /**
     * Falls back to DEFAULT_LIBRARY_VERSION when the config leaves it null.
     */
    public final String libraryVersion;
    public final boolean pendingPurchasesEnabled;
    public final boolean alternativeBillingEnabled;
    /**
     * It is built on the main looper, so every result posted through it reaches listeners on the
     * main thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final PurchasesReceiver purchasesReceiver;
    /**
     * It is volatile because the executor thread and main-thread callbacks both write it while
     * other threads read it.
     */
    public volatile int connectionState;
    public HelperFragment serviceConnection;
    /**
     * Callables copy it into a local once, so a disconnect during a call cannot turn it null
     * between the check and the use.
     */
    public volatile InAppBillingService service;
    /**
     * The capability flags stay false until HelperFragment's probe sets them from the highest
     * supported API version.
     */
    public boolean subscriptionsSupported;
    public boolean extraParamsSupported;
    public boolean acknowledgeSupported;
    public boolean multiItemSupported;
    public boolean offerTokensSupported;
    public boolean packageNameSupported;
    public boolean productDetailsSupported;
    private ExecutorService executor;

    public BillingClientImpl(BillingConfig config, Context context, PurchasesUpdatedListener listener) {
        this.config = config;
        this.context = context.getApplicationContext();
        this.libraryVersion = config.libraryVersion != null ? config.libraryVersion : DEFAULT_LIBRARY_VERSION;
        this.pendingPurchasesEnabled = config.enablePendingPurchases;
        this.alternativeBillingEnabled = config.enableAlternativeBilling;
        this.purchasesReceiver = new PurchasesReceiver(listener);
        IntentFilter filter = new IntentFilter(ProxyBillingActivity.ACTION_PURCHASES_UPDATED);
        // From API level 33 a receiver must say whether other apps may send to it, and
        // RECEIVER_NOT_EXPORTED limits it to broadcasts from within the app.
        if (Build.VERSION.SDK_INT >= 33) {
            this.context.registerReceiver(purchasesReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            this.context.registerReceiver(purchasesReceiver, filter);
        }
    }

    @Override
    public boolean isReady() {
        // All three must hold, so a state of 2 with a dropped service still reports not ready.
        return connectionState == 2 && service != null && serviceConnection != null;
    }

    public Handler getHandler() {
        return handler;
    }

    /** The result for a call that could not be scheduled. */
    public BillingResult getFailureResult() {
        // For example, state 1 or 2 gives ERROR with code 6, while state 0 or 3 gives
        // SERVICE_DISCONNECTED with code -1.
        return connectionState == 0 || connectionState == 3
                ? PinViewFragment.SERVICE_DISCONNECTED : PinViewFragment.ERROR;
    }

    public void logFailure(zzga entry) {
        zzb.zzk("BillingClient", "Failure: " + entry);
    }

    public void logSuccess(zzga entry) {
        zzb.zzj("BillingClient", "Success: " + entry);
    }

    /** Hands a purchase flow result to the purchases listener. */
    public void notifyPurchasesUpdated(BillingResult result) {
        if (purchasesReceiver.listener != null) {
            purchasesReceiver.listener.onPurchasesUpdated(result, null);
        }
    }

    /**
     * Runs the call on a background thread. When it takes longer than the timeout it is cancelled
     * and onTimeout runs on the handler. Null when the call could not be scheduled.
     */
    public synchronized Future executeAsync(Callable callable, long timeoutMillis, Runnable onTimeout, Handler handler) {
        // Because the method is synchronized, concurrent callers share one lazily created
        // executor.
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }
        try {
            // The single thread runs tasks in submission order, and the delay below starts now, so
            // time spent queued behind another task counts toward the timeout.
            Future future = executor.submit(callable);
            handler.postDelayed(() -> {
                if (!future.isDone() && !future.isCancelled()) {
                    // cancel(true) interrupts the worker thread, and onTimeout then runs on the
                    // given handler's thread.
                    future.cancel(true);
                    zzb.zzk("BillingClient", "Async task is taking too long, cancel it!");
                    if (onTimeout != null) {
                        onTimeout.run();
                    }
                }
            }, (long) (timeoutMillis * 0.95));
            return future;
        } catch (Exception e) {
            zzb.zzl("BillingClient", "Async task throws exception!", e);
            // A null return tells the caller that nothing was scheduled and no timeout check was
            // posted.
            return null;
        }
    }

    /** Where purchase flow results go: the purchases the buy screen returned, through the proxy activity. */
    public static class PurchasesReceiver extends BroadcastReceiver {
        public final PurchasesUpdatedListener listener;

        public PurchasesReceiver(PurchasesUpdatedListener listener) {
            this.listener = listener;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (listener == null) {
                return;
            }
            BillingResult result = zzb.zze(intent, "BillingBroadcastManager");
            List<Purchase> purchases = null;
            String data = intent.getStringExtra("INAPP_PURCHASE_DATA");
            // Only a zero code with purchase data gives a list, and that list always holds one
            // purchase; any other case reaches the listener with null.
            if (result.responseCode == 0 && data != null) {
                try {
                    purchases = new ArrayList<>();
                    purchases.add(new Purchase(data, intent.getStringExtra("INAPP_DATA_SIGNATURE")));
                } catch (JSONException e) {
                    zzb.zzl("BillingClient", "Got an exception trying to decode the purchase!", e);
                    // A decode failure replaces the result with code 6 and throws away the
                    // half-built list.
                    result = PinViewFragment.create(6, "Error trying to decode the purchase.");
                    purchases = null;
                }
            }
            listener.onPurchasesUpdated(result, purchases);
        }
    }
}
