/*
 * Wraps one of ten payload types in a Runnable and, when run, casts the payload back to the type
 * named by the kind code its constructor stored, then performs that kind's action. The actions
 * include resetting a billing client after a disconnect, cancelling a notification at most once
 * per process, reporting a sign-in-required connection failure, running a wrapped Runnable at
 * default priority, preparing a deferred deep link fetch with a capped retry counter and a
 * time-limited advertising id cache, and recording the app moving to the background. Kind and
 * payload are final and are set together, so each payload is only cast to the type its constructor
 * accepted.
 */
package app.task;

import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Process;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.google.firebase.database.core.AuthTokenProvider;

import app.measurement.AppIdentity;
import app.measurement.BackgroundEvent;
import app.measurement.DeepLinkFetchTask;
import app.measurement.LifecycleTracker;
import app.measurement.LogChannel;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Objects;

import app.ads.AdIdLookup;
import app.callbacks.MultiCallback;
import app.services.AvailabilityHelper;
import com.google.android.gms.common.ConnectionResult;
import app.services.PlayServicesUtil;
import app.tasks.ConnectionCallbacks;
import app.tasks.ConnectionListener;
import app.tasks.ConnectionTask;
import app.util.RealtimeClock;

/**
 * Runs one of several deferred actions; the constructor used selects which one.
 */
public final class TaskDispatcher implements Runnable {
    /**
     * Kind code from 0 to 9, a different one for each constructor. run() switches on it, and kind
     * 9 is the only value that falls to the default branch.
     */
    public final int taskKind;
    /**
     * Holds the constructor argument; run() casts it according to taskKind, so it must never be
     * paired with a different kind.
     */
    public final Object payload;

    public TaskDispatcher(HelperFragment helper) {
        this.taskKind = 0;
        this.payload = helper;
    }

    public TaskDispatcher(Runnable task) {
        this.taskKind = 4;
        this.payload = task;
    }

    public TaskDispatcher(BackgroundEvent event) {
        this.taskKind = 8;
        this.payload = event;
    }

    public TaskDispatcher(ConnectionTask task) {
        this.taskKind = 3;
        this.payload = task;
    }

    public TaskDispatcher(com.google.android.gms.common.api.internal.q_2 listener) {
        this.taskKind = 2;
        this.payload = listener;
    }

    public TaskDispatcher(AuthTokenProvider.TokenChangeListener listener) {
        this.taskKind = 9;
        this.payload = listener;
    }

    public TaskDispatcher(com.google.android.gms.measurement.internal.p_2 p) {
        this.taskKind = 5;
        this.payload = p;
    }

    public TaskDispatcher(com.google.android.gms.measurement.internal.r_2 r) {
        this.taskKind = 6;
        this.payload = r;
    }

    public TaskDispatcher(com.google.android.gms.measurement.internal.t_2 t) {
        this.taskKind = 7;
        this.payload = t;
    }

    public TaskDispatcher(com.google.android.gms.common.api.internal.l_2 connection) {
        this.taskKind = 1;
        this.payload = connection;
    }

    @Override
    public void run() {
        switch (this.taskKind) {
            case 0:
                HelperFragment helper = (HelperFragment) this.payload;
                // The client's connection state and service reference are reset before the failure
                // is logged and delivered to the helper.
                helper.client.connectionState = 0;
                helper.client.service = null;
                BillingResult result = PinViewFragment.SERVICE_DISCONNECTED;
                helper.client.logFailure(ResultFactory.failure(24, 6, result));
                helper.onResult(result);
                return;
            case 1:
                com.google.android.gms.common.api.internal.l_2 connection = (com.google.android.gms.common.api.internal.l_2) this.payload;
                AvailabilityHelper availability = connection.d;
                Context context = connection.c;
                Objects.requireNonNull(availability);
                // getAndSet makes the cancel happen at most once per process: the first caller
                // changes the flag from false to true and continues, and every later caller reads
                // true and returns at once.
                if (PlayServicesUtil.cancelledNotifications.getAndSet(true)) {
                    return;
                }
                try {
                    NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                    if (notificationManager != null) {
                        notificationManager.cancel(10436);
                    }
                } catch (SecurityException e) {
                    Log.d("GooglePlayServicesUtil", "Suppressing Security Exception %s in cancelAvailabilityErrorNotifications.", e);
                }
                return;
            case 2:
                ((com.google.android.gms.common.api.internal.q_2) this.payload).j();
                return;
            case 3:
                ConnectionTask task = (ConnectionTask) this.payload;
                ConnectionCallbacks callbacks = task.callbacks;
                // The failure result is built here rather than coming from a real connection
                // attempt. The callbacks object must also implement ConnectionListener, or the
                // cast throws ClassCastException.
                ConnectionResult status = new ConnectionResult(ConnectionResult.SIGN_IN_REQUIRED);
                ((ConnectionListener) callbacks).onConnectionFailed(status);
                return;

            case 4:
                Runnable runnable = (Runnable) this.payload;
                // The task does not inherit a raised or lowered priority from this thread.
                Process.setThreadPriority(Process.THREAD_PRIORITY_DEFAULT);
                runnable.run();
                return;

            case 5:
                com.google.android.gms.measurement.internal.p_2 deepLink = (com.google.android.gms.measurement.internal.p_2) this.payload;
                deepLink.e();

                // This stored flag ends all later attempts once a link has been retrieved or the
                // retries have run out.
                if (deepLink.i().x.b()) {
                    deepLink.zzq().m.log("Deferred Deep Link already retrieved. Not fetching again.");
                    return;
                }

                // Read the retry count, then store it incremented.
                long retries = deepLink.i().y.a();
                deepLink.i().y.b(retries + 1);

                // The counter is raised before this check, so stored counts 0 to 4 go on to an
                // attempt. The sixth run reads 5, stores 6 and sets the done flag, and every run
                // after that stops at the flag check above.
                if (retries >= 5) {
                    deepLink.zzq().i.log("Permanently failed to retrieve Deferred Deep Link. Reached maximum retries.");
                    deepLink.i().x.a(true);
                    return;
                }

                com.google.android.gms.measurement.internal.m_2 service = deepLink.a;
                service.zzp().e();
                com.google.android.gms.measurement.internal.q_2 storage = service.i();
                com.google.android.gms.measurement.internal.m_2.l(storage);
                AppIdentity identity = service.u();
                identity.checkInitialized();
                String appId = identity.bundleId;
                com.google.android.gms.measurement.internal.j_2 adIdCache = service.j();
                adIdCache.e();
                RealtimeClock clock = (RealtimeClock) adIdCache.a.n;
                Objects.requireNonNull(clock);

                // elapsedRealtime counts from boot, including deep sleep, and ignores wall-clock
                // changes, so changing the clock cannot shorten or stretch the cache expiry.
                long now = SystemClock.elapsedRealtime();
                Pair adIdPair;
                // The cached id is reused only while it is non-null and the current elapsed time
                // is before the stored expiry. Otherwise the id is looked up again.
                if (adIdCache.m != null && now < adIdCache.o) {
                    adIdPair = new Pair(adIdCache.m, adIdCache.n);
                } else {
                    com.google.android.gms.measurement.internal.a_2 config = adIdCache.a.g;
                    Objects.requireNonNull(config);
                    // Cache the advertising id until this time
                    adIdCache.o = now + config.k(appId, com.google.android.gms.measurement.internal.d_2.b);

                    try {
                        // A null id or any lookup exception leaves an empty string, which the
                        // isEmpty check below treats as no id. The expiry was already advanced, so
                        // a failed lookup is not retried until it passes.
                        AdIdLookup.Info info = AdIdLookup.fetch(adIdCache.a.a);
                        adIdCache.m = info.id;
                        adIdCache.n = info.limitTracking;
                        if (adIdCache.m == null) {
                            adIdCache.m = "";
                        }
                    } catch (Exception e) {
                        adIdCache.zzq().m.log("Unable to get advertising id", e);
                        adIdCache.m = "";
                    }
                    adIdPair = new Pair(adIdCache.m, adIdCache.n);
                }

                LogChannel logger;
                String message;
                // The fetch continues only when service.g.u() is true and the limit-tracking flag
                // in the pair is false. Otherwise the same skip message is logged as for an empty
                // id.
                if (service.g.u() && !((Boolean) adIdPair.second).booleanValue()) {
                    if (!TextUtils.isEmpty((CharSequence) adIdPair.first)) {
                        com.google.android.gms.measurement.internal.q_2 network = service.i();
                        network.l();
                        ConnectivityManager connectivity = (ConnectivityManager) network.a.a.getSystemService(
                                Context.CONNECTIVITY_SERVICE);
                        NetworkInfo networkInfo;
                        try {
                            // Without network-state permission, getActiveNetworkInfo throws
                            // SecurityException. That case counts as no network and ends at the
                            // network skip message.
                            networkInfo = connectivity.getActiveNetworkInfo();
                        } catch (SecurityException e) {
                            networkInfo = null;
                        }

                        boolean connected;
                        if (networkInfo != null && networkInfo.isConnected()) {
                            connected = true;
                        } else {
                            connected = false;
                        }

                        if (connected) {
                            com.google.android.gms.measurement.internal.y_2 urlBuilder = service.o();
                            service.u();
                            String adId = (String) adIdPair.first;
                            // The counter was already raised above, so subtracting one sends this
                            // attempt's zero-based number. For example, the first run stored 0 and
                            // now reads 1, so it sends retry=0.
                            long retry = service.j().y.a() - 1;
                            Objects.requireNonNull(urlBuilder);
                            URL url;
                            try {
                                com.google.android.gms.common.internal.g_2.f(adId);
                                com.google.android.gms.common.internal.g_2.f(appId);
                                // The URL is built from a fixed template holding a version string,
                                // the advertising id, the app id and the retry number. A malformed
                                // result or a rejected argument is caught and logged, leaving url
                                // null.
                                String urlString = String.format("https://www.googleadservices.com/pagead/conversion/app/deeplink?id_type=adid&sdk_version=%s&rdid=%s&bundleid=%s&retry=%s", String.format("v%s.%s", 33025L, urlBuilder.v0()), adId, appId, retry);
                                // A test parameter is appended only when the app id equals the
                                // configured debug value, whose default is an empty string.
                                if (appId.equals(urlBuilder.a.g.a("debug.deferred.deeplink", ""))) {
                                    urlString += "&ddl_test=1";
                                }

                                url = new URL(urlString);
                            } catch (MalformedURLException | IllegalArgumentException e) {
                                urlBuilder.zzq().f.log("Failed to create BOW URL for Deferred Deep Link. exception", e.getMessage());
                                url = null;
                            }

                            storage = service.i();
                            MultiCallback callback = new MultiCallback(service);
                            storage.e();
                            storage.l();
                            Objects.requireNonNull(url, "null reference");
                            // The request is not made in this method. A DeepLinkFetchTask carrying
                            // the app id, the URL and a callback built around the service is
                            // passed to storage.zzp().u.
                            storage.zzp().u(new DeepLinkFetchTask(storage, appId, url, callback));
                            return;
                        }

                        logger = service.zzq().i;
                        message = "Network is not available for Deferred Deep Link request. Skipping";

                    } else {
                        logger = service.zzq().m;
                        message = "ADID unavailable to retrieve Deferred Deep Link. Skipping";
                    }
                } else {
                    logger = service.zzq().m;
                    message = "ADID unavailable to retrieve Deferred Deep Link. Skipping";
                }

                logger.log(message);
                return;

            case 6:
                ((com.google.android.gms.measurement.internal.r_2) this.payload).j = null;
                return;

            case 7:
                // Passes the payload's h, together with a component that names the measurement
                // service class in the package from h.a.a, to s_2.t.
                com.google.android.gms.measurement.internal.s_2.t(((com.google.android.gms.measurement.internal.t_2) this.payload).h,
                        new ComponentName(((com.google.android.gms.measurement.internal.t_2) this.payload).h.a.a,
                        "com.google.android.gms.measurement.AppMeasurementService")
                );
                return;

            case 8:
                BackgroundEvent event = (BackgroundEvent) this.payload;
                ((LifecycleTracker) event.owner.h).checkState();
                // Starts true and is cleared only when the engagement-time feature check fails, so
                // endSession learns whether an _et value was put in the bundle.
                boolean engagementLogged = true;
                ((LifecycleTracker) event.owner.h).logger().m.log("Application going to the background");
                // The prefs flag is set only when this feature check passes. The background event
                // is logged in either case.
                if (((LifecycleTracker) event.owner.h).host.g.l(com.google.android.gms.measurement.internal.d_2.u0)) {
                    ((LifecycleTracker) event.owner.h).prefs().w.a(true);
                }
                Bundle bundle = new Bundle();
                // When g.v() is false, engagement time is recorded and the session is ended before
                // the _ab event. Otherwise only the _ab event is logged, with an empty bundle.
                if (!((LifecycleTracker) event.owner.h).host.g.v()) {
                    ((LifecycleTracker) event.owner.h).engagement.c.c();
                    if (((LifecycleTracker) event.owner.h).host.g.l(com.google.android.gms.measurement.internal.d_2.l0)) {
                        com.google.android.gms.measurement.internal.u_2 engagement = ((LifecycleTracker) event.owner.h).engagement;
                        // Engagement time is the elapsed time since the last mark, and the mark
                        // then moves to this event, so the next span starts here. For example, a
                        // mark of 1000 and an event at 4000 give _et 3000.
                        long lastTime = engagement.b;
                        engagement.b = event.elapsedTime;
                        bundle.putLong("_et", event.elapsedTime - lastTime);
                        com.google.android.gms.measurement.internal.r_2.x(((LifecycleTracker) event.owner.h).screenTracker().t(true), bundle, true);
                    } else {
                        engagementLogged = false;
                    }
                    ((LifecycleTracker) event.owner.h).endSession(false, engagementLogged, event.elapsedTime);
                }

                ((LifecycleTracker) event.owner.h).eventLogger().B("auto", "_ab", event.timestamp, bundle);
                return;

            // Reached only by kind 9: the token listener is told of a change with a null token.
            default:
                ((AuthTokenProvider.TokenChangeListener) this.payload).onTokenChange(null);
                return;
        }

    }

}
