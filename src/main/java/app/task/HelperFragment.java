/*
 * Serves as the service connection for BillingClientImpl. When the binder arrives it stores the
 * service, then probes the supported API versions on the client's executor, sets the capability
 * flags and connection state, and reports either OK or a failure. Every outcome ends in onResult,
 * which posts to the listener on the main-looper handler. That includes a probe timeout, a
 * scheduling failure and a later disconnect.
 */
package app.task;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.android.vending.billing.InAppBillingService;
import com.google.android.gms.internal.play_billing.zzb;

/**
 * The billing client's connection to the store's billing service. Once bound, it asks which
 * billing API versions the service supports and reports the setup result to the listener.
 */
public class HelperFragment implements ServiceConnection {
    public final BillingClientImpl client;
    public final BillingResultListener listener;

    public HelperFragment(BillingClientImpl client, BillingResultListener listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        zzb.zzj("BillingClient", "Billing service connected.");
        InAppBillingService service = InAppBillingService.from(binder);
        // A binder that yields no service leaves the client disconnected and reports
        // SERVICE_UNAVAILABLE without probing.
        if (service == null) {
            client.connectionState = 0;
            BillingResult result = PinViewFragment.SERVICE_UNAVAILABLE;
            client.logFailure(ResultFactory.failure(42, 6, result));
            onResult(result);
            return;
        }
        // The service is stored before the probe, but isReady still fails until the probe sets the
        // state to 2.
        client.service = service;
        if (client.executeAsync(() -> {
            String packageName = client.context.getPackageName();
            int apiVersion = 0;
            // Versions are tried from newest to oldest, and the first one where subscriptions
            // answer 0 is kept. For example, a first 0 at 12 sets the flags up to
            // multiItemSupported and leaves offer tokens, package name and product details false.
            for (int version = 17; version >= 3; version--) {
                if (service.isBillingSupported(version, packageName, "subs") == 0) {
                    apiVersion = version;
                    break;
                }
            }
            client.subscriptionsSupported = apiVersion >= 3;
            client.extraParamsSupported = apiVersion >= 6;
            client.acknowledgeSupported = apiVersion >= 9;
            client.multiItemSupported = apiVersion >= 12;
            client.offerTokensSupported = apiVersion >= 14;
            client.packageNameSupported = apiVersion >= 15;
            client.productDetailsSupported = apiVersion >= 17;
            BillingResult result;
            // Having no subscription support is still accepted if in-app billing answers 0 at
            // version 3; the service is dropped only when both checks fail.
            if (apiVersion < 3 && service.isBillingSupported(3, packageName, "inapp") != 0) {
                client.connectionState = 0;
                client.service = null;
                result = PinViewFragment.SERVICE_UNAVAILABLE;
                client.logFailure(ResultFactory.failure(31, 6, result));
            } else {
                client.connectionState = 2;
                result = PinViewFragment.OK;
                client.logSuccess(ResultFactory.success(6));
            }
            onResult(result);
            return null;
        }, 30000L, () -> {
            client.connectionState = 0;
            client.service = null;
            BillingResult result = PinViewFragment.TIMEOUT;
            client.logFailure(ResultFactory.failure(28, 6, result));
            onResult(result);
        }, client.getHandler()) == null) {
            // executeAsync returned null, so no probe runs, and getFailureResult picks the code
            // from the current connection state.
            BillingResult result = client.getFailureResult();
            client.logFailure(ResultFactory.failure(25, 6, result));
            onResult(result);
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        zzb.zzk("BillingClient", "Billing service disconnected.");
        client.connectionState = 0;
        client.service = null;
        BillingResult result = PinViewFragment.SERVICE_DISCONNECTED;
        client.logFailure(ResultFactory.failure(24, 6, result));
        onResult(result);
    }

    /** Reports the setup result to the listener on the client's handler. */
    public void onResult(BillingResult result) {
        client.getHandler().post(() -> listener.onBillingResult(result));
    }
}
