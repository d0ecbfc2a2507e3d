/*
 * Packs one of thirteen deferred actions into a Runnable. Each constructor fixes kind and fills
 * target, payload and extra, and run() switches on kind to cast those three fields back and
 * perform the action. The actions include: replaying lifecycle stages onto a LifecycleCallback;
 * turning an Install Referrer service response into a logged campaign event; storing or sending
 * default event parameters; dispatching events and attributes to the measurement service; fetching
 * the app instance id; and reporting a processed job or an error event. All four fields are final,
 * so a task carries only the arguments given at construction.
 */
package app.tasks;

import android.app.job.JobParameters;
import android.content.ContentValues;
import android.content.ServiceConnection;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;

import com.google.android.gms.common.api.internal.LifecycleCallback;
import com.google.android.gms.internal.measurement.zzcd;
import com.google.android.gms.internal.measurement.zzd;
import com.google.android.gms.internal.measurement.zzml;
import com.google.android.gms.internal.measurement.zzmy;
import com.google.android.gms.internal.measurement.zzw;

import i3.c6_2;
import i3.d3_2;
import i3.e6_2;
import i3.h6_2;
import i3.s6_2;
import i3.u5_2;
import i3.w3_2;

import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

public final class ActionTask implements Runnable {
    // Selects which action run() performs
    public final int kind;
    /**
     * The role of target, payload and extra depends on kind. Most constructors put their first
     * argument in target, but kinds 3 and 11 put it in payload and their third argument in target.
     * Kind 12 puts its second argument in extra and its third in payload.
     */
    public final Object target;
    public final Object payload;
    public final Object extra;

    /**
     * Kind 5: an event and appInfo for the n_2 service; run() may rename the event before
     * dispatching it.
     */
    public ActionTask(com.google.android.gms.measurement.internal.n_2 service, i3.l_2 event, h6_2 appInfo) {
        this.kind = 5;
        this.target = service;
        this.payload = event;
        this.extra = appInfo;
    }

    @Override
    public final void run() {
        // Kind 0 has no case of its own and is handled by default. Every case ends in return, so
        // no case falls through into the next.
        switch (this.kind) {
            case 1:
                // Stages up to Z are replayed in a fixed order: onCreate, onStart, onResume, onStop.
                // onCreate receives the bundle saved under key extra, or null when a0 is null. Stage 5 only checks that the
                // callback is non-null.
                if (((w1_2) target).Z > 0) ((LifecycleCallback) payload).onCreate(((w1_2) target).a0 != null ? ((w1_2) target).a0.getBundle((String) extra) : null);
                if (((w1_2) target).Z >= 2) ((LifecycleCallback) payload).onStart();
                if (((w1_2) target).Z >= 3) ((LifecycleCallback) payload).onResume();
                if (((w1_2) target).Z >= 4) ((LifecycleCallback) payload).onStop();
                if (((w1_2) target).Z >= 5) Objects.requireNonNull((LifecycleCallback) payload);
                return;
            // Kind 2: asks referrerService for the referrer of the package named by the w3_2 task.
            // It logs the result as a "_cmp" campaign at most once per install timestamp, then
            // unbinds connection.
            case 2: {
                com.google.android.gms.measurement.internal.l_2 referrer = ((w3_2) target).g;
                String packageName = ((w3_2) target).f;
                zzd referrerService = (zzd) payload;
                ServiceConnection connection = (ServiceConnection) extra;
                referrer.a.zzp().e();
                Bundle bundle = null;
                // With no service, bundle stays null, so everything below is skipped except the
                // unbind.
                if (referrerService == null) {
                    referrer.a.zzq().i.log("Attempting to use Install Referrer Service while it is not initialized");
                } else {
                    Bundle request = new Bundle();
                    request.putString("package_name", packageName);
                    // Any exception from the service call is logged and leaves bundle null, so no
                    // campaign is logged.
                    try {
                        bundle = referrerService.zza(request);
                        if (bundle == null) referrer.a.zzq().f.log("Install Referrer Service returned a null response");
                    } catch (Exception e) {
                        referrer.a.zzq().f.log("Exception occurred while retrieving the Install Referrer", e.getMessage());
                    }
                }
                referrer.a.zzp().e();
                if (bundle != null) {
                    // The response holds seconds, and multiplying by 1000 gives milliseconds, e.g.
                    // 1,600,000,000 becomes 1,600,000,000,000. A missing key yields 0, which
                    // counts as no timestamp.
                    long installTime = bundle.getLong("install_begin_timestamp_seconds", 0) * 1000;
                    String str;
                    if (installTime == 0) {
                        str = "Service response is missing Install Referrer install timestamp";
                        referrer.a.zzq().i.log(str);
                    } else {
                        str = bundle.getString("install_referrer");
                        if (str == null || str.isEmpty()) {
                            str = "No referrer defined in Install Referrer response";
                            referrer.a.zzq().f.log(str);
                        } else {
                            referrer.a.zzq().n.log("InstallReferrer API result", str);
                            // Prefixing "?" turns the referrer pairs into a URI query, e.g.
                            // "a=1&b=2" becomes "?a=1&b=2", which is parsed and handed to u().
                            String string = str.length() != 0 ? "?".concat(str) : new String("?");
                            Bundle campaign = referrer.a.o().u(Uri.parse(string));
                            if (campaign == null) {
                                string = "No campaign params defined in Install Referrer result";
                                referrer.a.zzq().f.log(string);
                            } else {
                                String medium = campaign.getString("medium");
                                // Any medium that is non-null and is neither "(not set)" nor
                                // "organic" (case-insensitive) counts as an ad campaign. So "cpc"
                                // does, while "Organic" does not.
                                boolean isAdCampaign = medium != null && !"(not set)".equalsIgnoreCase(medium) && !"organic".equalsIgnoreCase(medium);
                                long clickTime = 0;
                                if (isAdCampaign) {
                                    clickTime = bundle.getLong("referrer_click_timestamp_seconds", 0) * 1000;
                                    if (clickTime == 0) {
                                        str = "Install Referrer is missing click timestamp for ad campaign";
                                        referrer.a.zzq().f.log(str);
                                    } else {
                                        campaign.putLong("click_timestamp", clickTime);
                                    }
                                }
                                // An ad campaign without a click timestamp is not logged
                                if (!isAdCampaign || clickTime != 0) {
                                    // If this equals the stored install time, the campaign for
                                    // this install was already logged. Repeated runs for the same
                                    // install therefore log it once.
                                    if (installTime == referrer.a.j().k.a()) {
                                        string = "Install Referrer campaign has already been logged";
                                        referrer.a.zzq().n.log(string);
                                    } else if (!zzmy.zzb() || !referrer.a.g.l(com.google.android.gms.measurement.internal.d_2.s0) || referrer.a.d()) {
                                        // The install time is stored before the event goes out, so
                                        // it becomes the value the check above compares against on
                                        // the next run.
                                        referrer.a.j().k.b(installTime);
                                        referrer.a.zzq().n.log("Logging Install Referrer campaign from sdk with ", "referrer API");
                                        campaign.putString("_cis", "referrer API");
                                        // The campaign goes out as event "_cmp" with origin "auto"
                                        // and "_cis" set to "referrer API". A "_cmp" event
                                        // carrying this tag that reaches case 5 is renamed there
                                        // to "_cmpx".
                                        referrer.a.n().E("auto", "_cmp", campaign);
                                    }
                                }
                            }
                        }
                    }
                }
                // This line is reached on every path of this case, so a non-null connection is
                // unbound whether or not a campaign was logged.
                if (connection != null) com.google.android.gms.common.stats.ConnectionTracker.getInstance().unbindService(referrer.a.a, connection);
                return;
            }
            // Kind 3: filters the input bundle, serializes the remaining parameters, and writes
            // them as the default_event_params row for appInfo's app id.
            case 3: {
                com.google.android.gms.measurement.internal.n_2 service = (com.google.android.gms.measurement.internal.n_2) payload;
                h6_2 appInfo = (h6_2) extra;
                Bundle input = (Bundle) target;
                com.google.android.gms.measurement.internal.b_2 store = service.a.F();
                String appId = appInfo.f;
                store.e();
                store.k();
                com.google.android.gms.measurement.internal.m_2 measurement = store.a;
                com.google.android.gms.common.internal.g_2.f(appId);
                com.google.android.gms.common.internal.g_2.f("dep");
                TextUtils.isEmpty("");
                i3.k_2 params;
                // A null or empty bundle yields an empty parameter set, which is still serialized
                // and written.
                if (input == null || input.isEmpty()) {
                    params = new i3.k_2(new Bundle());
                } else {
                    // Filtering works on a copy, so entries are removed from the copy and not from
                    // the bundle passed in.
                    Bundle filtered = new Bundle(input);
                    Iterator it = filtered.keySet().iterator();
                    while (it.hasNext()) {
                        String name = (String) it.next();
                        // A null key, or a value for which A() returns null, falls through to
                        // it.remove(). A kept key has A()'s result written back through F() and
                        // skips the removal via continue.
                        if (name == null) {
                            measurement.zzq().f.log("Param name can't be null");
                        } else {
                            Object value = measurement.o().A(name, filtered.get(name));
                            if (value == null) {
                                measurement.zzq().i.log("Param value can't be null", measurement.p().u(name));
                            } else {
                                measurement.o().F(filtered, name, value);
                                continue;
                            }
                        }
                        // Removal goes through the iterator so the loop can keep walking the same
                        // key set.
                        it.remove();
                    }
                    params = new i3.k_2(filtered);
                }
                c6_2 serializer = store.j();
                // The builder starts from zzb(0) and receives one zzcd.zze entry per remaining
                // key. Each entry is filled by B() from the value n0() returns for that key.
                zzcd.zzc.zza builder = zzcd.zzc.zzj().zzb(0);
                for (String key : params.f.keySet()) {
                    zzcd.zze.zza param = zzcd.zze.zzm().zza(key);
                    serializer.B(param, params.n0(key));
                    builder.zza(param);
                }
                byte[] data = ((zzcd.zzc) builder.zzy()).zzbk();
                store.zzq().n.log("Saving default event parameters, appId, data size", store.g().r(appId), data.length);
                ContentValues contentValues = new ContentValues();
                contentValues.put("app_id", appId);
                contentValues.put("parameters", data);
                try {
                    // A row clashing on a unique constraint is replaced. Failure is reported as -1 or an SQLiteException, and
                    // both are only logged.
                    long insertWithOnConflict = store.q().insertWithOnConflict("default_event_params", null, contentValues, SQLiteDatabase.CONFLICT_REPLACE);
                    if (insertWithOnConflict == -1) store.zzq().f.log("Failed to insert default event parameters (got -1). appId", com.google.android.gms.measurement.internal.h_2.p(appId));
                } catch (SQLiteException e) {
                    store.zzq().f.log("Error storing default event parameters. appId", com.google.android.gms.measurement.internal.h_2.p(appId), e);
                }
                return;
            }
            // Kind 4: after M(), an entry whose h.n0() is null goes to A(); any other entry goes
            // to l().
            case 4:
                ((com.google.android.gms.measurement.internal.n_2) target).a.M();
                if (((s6_2) payload).h.n0() == null) {
                    ((com.google.android.gms.measurement.internal.n_2) target).a.A((s6_2) payload, (h6_2) extra);
                    return;
                } else {
                    ((com.google.android.gms.measurement.internal.n_2) target).a.l((s6_2) payload, (h6_2) extra);
                    return;
                }
            // Kind 5: an event named "_cmp" counts as a referrer campaign only if it has at least
            // one parameter and its "_cis" value is "referrer broadcast" or "referrer API".
            case 5: {
                com.google.android.gms.measurement.internal.n_2 service = (com.google.android.gms.measurement.internal.n_2) target;
                i3.l_2 event = (i3.l_2) payload;
                h6_2 appInfo = (h6_2) extra;
                Objects.requireNonNull(service);
                boolean isReferrerCampaign;
                if ("_cmp".equals(event.f)) {
                    i3.k_2 params = event.g;
                    if (params == null || params.f.size() == 0) {
                        isReferrerCampaign = false;
                    } else {
                        String source = event.g.f.getString("_cis");
                        isReferrerCampaign = "referrer broadcast".equals(source) || "referrer API".equals(source);
                    }
                } else {
                    isReferrerCampaign = false;
                }
                if (isReferrerCampaign) {
                    service.a.zzq().l.log("Event has been filtered ", event.toString());
                    // The replacement keeps the event's g, h and i values and changes only the
                    // name to "_cmpx", so g() below receives the renamed event.
                    event = new i3.l_2("_cmpx", event.g, event.h, event.i);
                }
                ((com.google.android.gms.measurement.internal.n_2) target).a.M();
                ((com.google.android.gms.measurement.internal.n_2) target).a.g(event, (h6_2) extra);
                return;
            }
            // Kind 6: passes the event and the app id string to h() after M().
            case 6:
                ((com.google.android.gms.measurement.internal.n_2) target).a.M();
                ((com.google.android.gms.measurement.internal.n_2) target).a.h((i3.l_2) payload, (String) extra);
                return;
            // Kind 7: the same split as kind 4, but for an attribute: a null n0() goes to y(),
            // otherwise to j().
            case 7:
                ((com.google.android.gms.measurement.internal.n_2) target).a.M();
                if (((e6_2) payload).n0() == null) {
                    ((com.google.android.gms.measurement.internal.n_2) target).a.y((e6_2) payload, (h6_2) extra);
                    return;
                } else {
                    ((com.google.android.gms.measurement.internal.n_2) target).a.j((e6_2) payload, (h6_2) extra);
                    return;
                }
            // Kind 8: fetches the app instance id and hands a result to the callback through J()
            // in the finally block. That result is null when consent is denied, the service is
            // missing, the service returns null, or the call throws.
            case 8: {
                String appInstanceId = null;
                try {
                    // When zzml.zzb() and flag d_2.F0 are on and the consent check k() fails, the
                    // id is cleared in both k().g and i().l instead of asking the service.
                    if (zzml.zzb() && ((com.google.android.gms.measurement.internal.s_2) target).a.g.l(com.google.android.gms.measurement.internal.d_2.F0) && !((com.google.android.gms.measurement.internal.s_2) target).i().v().k()) {
                        ((com.google.android.gms.measurement.internal.s_2) target).zzq().k.log("Analytics storage consent denied; will not get app instance id");
                        ((com.google.android.gms.measurement.internal.s_2) target).k().g.set(null);
                        ((com.google.android.gms.measurement.internal.s_2) target).i().l.b(null);
                    } else {
                        d3_2 service = ((com.google.android.gms.measurement.internal.s_2) target).d;
                        if (service == null) {
                            ((com.google.android.gms.measurement.internal.s_2) target).zzq().f.log("Failed to get app instance id");
                        } else {
                            appInstanceId = service.p((h6_2) payload);
                            // A null id from the service leaves both stored copies unchanged, but
                            // C() still runs.
                            if (appInstanceId != null) {
                                ((com.google.android.gms.measurement.internal.s_2) target).k().g.set(appInstanceId);
                                ((com.google.android.gms.measurement.internal.s_2) target).i().l.b(appInstanceId);
                            }
                            ((com.google.android.gms.measurement.internal.s_2) target).C();
                        }
                    }
                } catch (RemoteException e) {
                    ((com.google.android.gms.measurement.internal.s_2) target).zzq().f.log("Failed to get app instance id", e);
                } finally {
                    ((com.google.android.gms.measurement.internal.s_2) target).h().J((zzw) extra, appInstanceId);
                }
                return;
            }
            case 9:
                // Kind 9: the same fetch as kind 8, but the result goes into the AtomicReference
                // while its monitor is held, so the notify() below happens only after the write.
                synchronized ((AtomicReference) payload) {
                    try {
                        if (zzml.zzb() && ((com.google.android.gms.measurement.internal.s_2) target).a.g.l(com.google.android.gms.measurement.internal.d_2.F0) && !((com.google.android.gms.measurement.internal.s_2) target).i().v().k()) {
                            ((com.google.android.gms.measurement.internal.s_2) target).zzq().k.log("Analytics storage consent denied; will not get app instance id");
                            ((com.google.android.gms.measurement.internal.s_2) target).k().g.set(null);
                            ((com.google.android.gms.measurement.internal.s_2) target).i().l.b(null);
                            ((AtomicReference) payload).set(null);
                        } else {
                            d3_2 service = ((com.google.android.gms.measurement.internal.s_2) target).d;
                            // With no service, or on RemoteException, the reference is not written
                            // and keeps whatever value it held before.
                            if (service == null) {
                                ((com.google.android.gms.measurement.internal.s_2) target).zzq().f.log("Failed to get app instance id");
                            } else {
                                ((AtomicReference) payload).set(service.p((h6_2) extra));
                                String appInstanceId = (String) ((AtomicReference) payload).get();
                                if (appInstanceId != null) {
                                    ((com.google.android.gms.measurement.internal.s_2) target).k().g.set(appInstanceId);
                                    ((com.google.android.gms.measurement.internal.s_2) target).i().l.b(appInstanceId);
                                }
                                ((com.google.android.gms.measurement.internal.s_2) target).C();
                            }
                        }
                    } catch (RemoteException e) {
                        ((com.google.android.gms.measurement.internal.s_2) target).zzq().f.log("Failed to get app instance id", e);
                    } finally {
                        // Wake the thread waiting for the app instance id
                        ((AtomicReference) payload).notify();
                    }
                }
                return;
            // Kind 10: forwards the bundle and appInfo to the service's q(). A missing service or
            // a RemoteException is only logged, and nothing is retried.
            case 10: {
                d3_2 service = ((com.google.android.gms.measurement.internal.s_2) target).d;
                if (service == null) {
                    ((com.google.android.gms.measurement.internal.s_2) target).zzq().f.log("Failed to send default event parameters to service");
                    return;
                }
                try {
                    service.q((Bundle) payload, (h6_2) extra);
                    return;
                } catch (RemoteException e) {
                    ((com.google.android.gms.measurement.internal.s_2) target).zzq().f.log("Failed to send default event parameters to service", e);
                    return;
                }
            }
            // Kind 11: logs the processed upload request, then passes jobParameters to b() on the
            // handler's f, with false as the second argument.
            case 11: {
                com.google.android.gms.measurement.internal.x_2 jobHandler = (com.google.android.gms.measurement.internal.x_2) payload;
                com.google.android.gms.measurement.internal.h_2 logger = (com.google.android.gms.measurement.internal.h_2) extra;
                JobParameters jobParameters = (JobParameters) target;
                Objects.requireNonNull(jobHandler);
                logger.n.log("AppMeasurementJobService processed last upload request.");
                ((u5_2) jobHandler.f).b(jobParameters, false);
                return;
            }
            // Kind 12: builds an "_err" event for appId from the bundle with origin "auto" and the
            // current wall-clock time, then passes it with appId to h().
            case 12: {
                com.google.android.gms.measurement.internal.y_2 measurementUtils = ((com.google.android.gms.measurement.internal.w_2) ((com.google.android.gms.measurement.internal.x_2) target).f).j.o();
                String appId = (String) extra;
                Bundle params = (Bundle) payload;
                // This only checks that the n clock is non-null; the timestamp itself comes from
                // System.currentTimeMillis().
                Objects.requireNonNull((app.util.RealtimeClock) ((com.google.android.gms.measurement.internal.w_2) ((com.google.android.gms.measurement.internal.x_2) target).f).j.n);
                i3.l_2 event = measurementUtils.y(appId, "_err", params, "auto", System.currentTimeMillis(), false, false);
                ((com.google.android.gms.measurement.internal.w_2) ((com.google.android.gms.measurement.internal.x_2) target).f).h(event, (String) extra);
                return;
            }
            // Reached by kind 0, this is the same staged replay as case 1, driven by v1_2's g
            // count and h bundle. For example, with g equal to 3, onCreate, onStart and onResume
            // run and onStop does not.
            default:
                if (((v1_2) target).g > 0) ((LifecycleCallback) payload).onCreate(((v1_2) target).h != null ? ((v1_2) target).h.getBundle((String) extra) : null);
                if (((v1_2) target).g >= 2) ((LifecycleCallback) payload).onStart();
                if (((v1_2) target).g >= 3) ((LifecycleCallback) payload).onResume();
                if (((v1_2) target).g >= 4) ((LifecycleCallback) payload).onStop();
                if (((v1_2) target).g >= 5) {
                    Objects.requireNonNull((LifecycleCallback) payload);
                }
                return;
        }
    }

    /**
     * Kind 6: an event plus an app id string.
     */
    public ActionTask(com.google.android.gms.measurement.internal.n_2 service, i3.l_2 event, String appId) {
        this.kind = 6;
        this.target = service;
        this.payload = event;
        this.extra = appId;
    }

    /**
     * Kind 7: an attribute and appInfo.
     */
    public ActionTask(com.google.android.gms.measurement.internal.n_2 service, e6_2 attribute, h6_2 appInfo) {
        this.kind = 7;
        this.target = service;
        this.payload = attribute;
        this.extra = appInfo;
    }

    /**
     * Kind 3: the bundle becomes target, and the service becomes payload.
     */
    public ActionTask(com.google.android.gms.measurement.internal.n_2 service, h6_2 appInfo, Bundle params) {
        this.kind = 3;
        this.payload = service;
        this.extra = appInfo;
        this.target = params;
    }

    /**
     * Kind 4: an entry and appInfo.
     */
    public ActionTask(com.google.android.gms.measurement.internal.n_2 service, s6_2 entry, h6_2 appInfo) {
        this.kind = 4;
        this.target = service;
        this.payload = entry;
        this.extra = appInfo;
    }

    /**
     * Kind 10: default event parameters to forward to the connected service.
     */
    public ActionTask(com.google.android.gms.measurement.internal.s_2 serviceClient, Bundle params, h6_2 appInfo) {
        this.kind = 10;
        this.target = serviceClient;
        this.payload = params;
        this.extra = appInfo;
    }

    /**
     * Kind 8: the result reaches the callback through J().
     */
    public ActionTask(com.google.android.gms.measurement.internal.s_2 serviceClient, h6_2 appInfo, zzw callback) {
        this.kind = 8;
        this.target = serviceClient;
        this.payload = appInfo;
        this.extra = callback;
    }

    /**
     * Kind 9: the result is written into the reference, and waiters on it are notified.
     */
    public ActionTask(com.google.android.gms.measurement.internal.s_2 serviceClient, AtomicReference reference, h6_2 appInfo) {
        this.kind = 9;
        this.target = serviceClient;
        this.payload = reference;
        this.extra = appInfo;
    }

    /**
     * Kind 11: jobParameters becomes target, and jobHandler becomes payload.
     */
    public ActionTask(com.google.android.gms.measurement.internal.x_2 jobHandler, com.google.android.gms.measurement.internal.h_2 logger,
            JobParameters jobParameters) {
        this.kind = 11;
        this.payload = jobHandler;
        this.extra = logger;
        this.target = jobParameters;
    }

    /**
     * Kind 12: the app id becomes extra, and the parameters become payload.
     */
    public ActionTask(com.google.android.gms.measurement.internal.x_2 jobHandler, String appId, Bundle params) {
        this.kind = 12;
        this.target = jobHandler;
        this.extra = appId;
        this.payload = params;
    }

    public ActionTask(w3_2 referrerTask, zzd referrerService, ServiceConnection connection) {
        this.kind = 2;
        this.target = referrerTask;
        this.payload = referrerService;
        this.extra = connection;
    }

    /**
     * Kind 0 is handled by the default branch of run().
     */
    public ActionTask(v1_2 host, LifecycleCallback callback, String key) {
        this.kind = 0;
        this.target = host;
        this.payload = callback;
        this.extra = key;
    }

    public ActionTask(w1_2 host, LifecycleCallback callback, String key) {
        this.kind = 1;
        this.target = host;
        this.payload = callback;
        this.extra = key;
    }
}
