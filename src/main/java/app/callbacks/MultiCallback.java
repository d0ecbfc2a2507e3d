/*
 * Wraps one object in a single class that implements many callback interfaces, and routes each
 * callback by an integer kind fixed at construction. Each typed constructor pairs one kind with
 * the object kept in target, while the int constructor sets only the kind and makes a one-count
 * latch for kind 9. Callers must use an instance only through the interface that matches its kind,
 * because every method casts target to the type it expects. The latch listeners count down, the
 * connection callbacks update fields of an i_2 under its lock, accept sends telemetry or starts an
 * auth operation, and the network and zza callbacks either handle a result here or forward it to
 * the wrapped object.
 */
package app.callbacks;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.ResultReceiver;
import android.text.TextUtils;

import com.android.billingclient.api.ProxyBillingActivityV2;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.i_2;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.internal.base.zaa;
import com.google.android.gms.internal.base.zac;
import com.google.android.gms.internal.firebase_auth_api.zzju;
import com.google.android.gms.internal.firebase_auth_api.zzko;
import com.google.android.gms.internal.firebase_auth_api.zzks;
import com.google.android.gms.internal.firebase_auth_api.zzlw;
import com.google.android.gms.internal.firebase_auth_api.zzni;
import com.google.android.gms.internal.firebase_auth_api.zznk;
import com.google.android.gms.internal.firebase_auth_api.zzor;
import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.measurement.internal.m_2;
import com.google.android.gms.measurement.internal.p_2;
import com.google.firebase.auth.api.internal.a0_2;
import com.google.firebase.auth.api.internal.c0_2;
import com.google.firebase.auth.api.internal.e0_2;
import com.google.firebase.auth.api.internal.g0_2;
import com.google.firebase.auth.api.internal.i0_2;
import com.google.firebase.auth.api.internal.k0_2;
import com.google.firebase.auth.api.internal.l_2;
import com.google.firebase.auth.api.internal.o_2;
import com.google.firebase.auth.api.internal.q_2;
import com.google.firebase.auth.api.internal.s0_2;
import com.google.firebase.auth.api.internal.s_2;
import com.google.firebase.auth.api.internal.u_2;
import com.google.firebase.auth.api.internal.w_2;
import com.google.firebase.auth.api.internal.y_2;
import com.google.firebase.auth.api.internal.zza;
import com.google.firebase.auth.api.internal.zzek;
import com.google.firebase.auth.api.internal.zzey;
import com.google.firebase.auth.api.internal.zzfx;
import com.google.firebase.auth.api.internal.zzgc;
import com.google.firebase.auth.internal.zzag;

import app.api.ClientCall;
import app.api.ConnectionStateListener;
import app.measurement.EventCallback;
import app.measurement.NetworkResponseCallback;

import java.net.HttpURLConnection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.TaskCompletionSource;

import org.json.JSONException;
import org.json.JSONObject;

import app.auth.bridge.BridgeClient;

import app.gms.GmsClient;
import app.gms.GmsService;
import app.gms.GmsConstants;

import com.google.android.gms.common.ConnectionResult;

/**
 * Only accept, onNetworkResponse and the two zza overloads read kind; every other callback ignores
 * it and casts target straight to one type, so a mismatched instance fails with a
 * ClassCastException.
 */
public class MultiCallback implements androidx.activity.result.b_2, ConnectionStateListener, ClientCall, EventCallback,
        NetworkResponseCallback, OnFailureListener, OnSuccessListener, OnCanceledListener, zzgc {

    /**
     * The constructors set values 0, 2, 4 to 8, and 10 to 29; the int constructor can store any
     * value, and values without their own case reach the default branches below.
     */
    public final int kind;
    /**
     * Public and not final, so code outside this class can replace it; its runtime type must stay
     * the one the kind's callbacks cast to.
     */
    public Object target;

    /**
     * For any kind other than 9, target is left null, so every callback that dereferences it would
     * fail until something assigns it.
     */
    public MultiCallback(int kind) {
        this.kind = kind;
        if (kind != 9) {
            return;
        }
        // With a count of one, the first of onSuccess, onFailure or onCanceled releases every
        // waiter, and later countDown calls on a zero latch have no further effect.
        this.target = new CountDownLatch(1);
    }
    public MultiCallback(String installReq) {
        this.kind = 0;
        this.target = installReq;
    }
    /**
     * Used by e, which casts target back to this activity.
     */
    public MultiCallback(ProxyBillingActivityV2 proxyBillingActivityV2) {
        this.kind = 2;
        this.target = proxyBillingActivityV2;
    }
    /**
     * Kind 4 serves onConnected, onResultChanged and onConnectionSuspended, which all cast target
     * to i_2.
     */
    public MultiCallback(i_2 connection) {
        this.kind = 4;
        this.target = connection;
    }
    /**
     * The telemetry is read by case 5 of accept.
     */
    public MultiCallback(TelemetryData data) {
        this.kind = 5;
        this.target = data;
    }
    /**
     * Handled by case 6 of onNetworkResponse.
     */
    public MultiCallback(m_2 measurement) {
        this.kind = 6;
        this.target = measurement;
    }
    /**
     * Read by onEvent, which casts target to p_2.
     */
    public MultiCallback(p_2 eventLogger) {
        this.kind = 7;
        this.target = eventLogger;
    }
    /**
     * Kind 8 reaches the default branch of onNetworkResponse, which forwards every argument
     * unchanged to m.
     */
    public MultiCallback(com.google.android.gms.measurement.internal.w_2 httpClient) {
        this.kind = 8;
        this.target = httpClient;
    }
    /**
     * Kind 11 reaches the default branch of both zza overloads, which forward to this wrapped
     * zzgc.
     */
    public MultiCallback(zzgc callback) {
        this.kind = 11;
        this.target = callback;
    }
    /**
     * Kinds 12 to 28 each have a matching case in accept, and kind 29 runs in its default branch.
     */
    public MultiCallback(com.google.firebase.auth.api.internal.b_2 operation) {
        this.kind = 12;
        this.target = operation;
    }
    public MultiCallback(com.google.firebase.auth.api.internal.d_2 operation) {
        this.kind = 13;
        this.target = operation;
    }
    public MultiCallback(com.google.firebase.auth.api.internal.f_2 operation) {
        this.kind = 14;
        this.target = operation;
    }
    public MultiCallback(com.google.firebase.auth.api.internal.h_2 operation) {
        this.kind = 15;
        this.target = operation;
    }
    public MultiCallback(com.google.firebase.auth.api.internal.j_2 operation) {
        this.kind = 16;
        this.target = operation;
    }
    public MultiCallback(l_2 operation) {
        this.kind = 17;
        this.target = operation;
    }
    public MultiCallback(o_2 operation) {
        this.kind = 18;
        this.target = operation;
    }
    public MultiCallback(q_2 operation) {
        this.kind = 19;
        this.target = operation;
    }
    public MultiCallback(s_2 operation) {
        this.kind = 20;
        this.target = operation;
    }
    public MultiCallback(u_2 operation) {
        this.kind = 21;
        this.target = operation;
    }
    public MultiCallback(w_2 operation) {
        this.kind = 22;
        this.target = operation;
    }
    public MultiCallback(y_2 operation) {
        this.kind = 23;
        this.target = operation;
    }
    public MultiCallback(a0_2 operation) {
        this.kind = 24;
        this.target = operation;
    }
    public MultiCallback(c0_2 operation) {
        this.kind = 25;
        this.target = operation;
    }
    public MultiCallback(e0_2 operation) {
        this.kind = 26;
        this.target = operation;
    }
    public MultiCallback(g0_2 operation) {
        this.kind = 27;
        this.target = operation;
    }
    public MultiCallback(i0_2 operation) {
        this.kind = 28;
        this.target = operation;
    }
    public MultiCallback(k0_2 operation) {
        this.kind = 29;
        this.target = operation;
    }
    /**
     * Kind 10 is read by both zza overloads, which reach the callback and auth fields of this
     * client.
     */
    public MultiCallback(BridgeClient bridgeClient) {
        this.kind = 10;
        this.target = bridgeClient;
    }

    /**
     * The task result is discarded; this only counts down the latch made for kind 9, so any other
     * kind fails on the cast.
     */
    @Override
    public void onSuccess(Object obj) {
        ((CountDownLatch) this.target).countDown();
    }

    @Override
    public void onCanceled() {
        ((CountDownLatch) this.target).countDown();
    }

    /**
     * The exception is dropped, so a thread waiting on the latch cannot tell failure, success or
     * cancellation apart through it.
     */
    @Override
    public void onFailure(Exception e) {
        ((CountDownLatch) this.target).countDown();
    }

    /**
     * Holds the lock in field l of i_2 for the whole update, and the finally block releases it
     * even if o throws.
     */
    @Override
    public void onConnected(Bundle bundle) {
        ((i_2) this.target).l.lock();
        try {
            i_2 connection = (i_2) this.target;
            Bundle pending = connection.h;
            // The first bundle is kept by reference, and later ones are merged into it: pending
            // {a=1} plus {a=2, b=3} gives {a=2, b=3}. A null bundle arriving while h is null
            // leaves h null.
            if (pending == null) {
                connection.h = bundle;
            } else if (bundle != null) {
                pending.putAll(bundle);
            }
            ((i_2) this.target).i = ConnectionResult.RESULT_SUCCESS;
            i_2.o((i_2) this.target);
        } finally {
            ((i_2) this.target).l.unlock();
        }
    }

    /**
     * Stores any result, success or failure, into i and calls o, the same steps as onConnected
     * without a bundle.
     */
    @Override
    public void onResultChanged(ConnectionResult result) {
        ((i_2) this.target).l.lock();
        try {
            i_2 connection = (i_2) this.target;
            connection.i = result;
            i_2.o(connection);
        } finally {
            ((i_2) this.target).l.unlock();
        }
    }

    /**
     * The first argument is the client and the second the task source to complete. Kinds 5 and 12
     * to 28 have their own cases, and every other kind casts target to k0_2 in the default branch.
     */
    @Override
    public void accept(Object first, Object second) throws RemoteException {
        switch (kind) {
            case 5: {
                com.google.android.gms.common.internal.a_2 gmsClient = (GmsClient) first;
                TaskCompletionSource completion = (TaskCompletionSource) second;
                // The API descriptor is read but not used further.
                com.google.android.gms.common.api.a_2 api = GmsConstants.API;
                // The service comes from getService on the client, cast to GmsService.
                GmsService service = (GmsService) gmsClient.getService();
                TelemetryData data = (TelemetryData) this.target;
                // The parcel from zaa receives the telemetry through zac.zac and is passed with
                // code 1 to zad.
                Parcel parcel = service.zaa();
                zac.zac(parcel, data);
                service.zad(1, parcel);
                // The task completes with null as soon as zad returns; a RemoteException from zad
                // propagates first and leaves the task unfinished.
                completion.setResult(null);
                return;
            }
            // Cases 12 to 29 share one shape: they store a new zzfx holding the operation and the
            // task source in operation.g, then call a zzey service method, always passing
            // operation.b last.
            case 12: {
                com.google.firebase.auth.api.internal.b_2 operation = (com.google.firebase.auth.api.internal.b_2) this.target;
                zzek client = (zzek) first;
                TaskCompletionSource completion = (TaskCompletionSource) second;
                // Assigned before the service call, replacing any wrapper left by an earlier run
                // of the same operation.
                operation.g = new zzfx<>(operation, completion);
                // When r is true, the call takes values read out of u; when false, it takes u
                // whole through the two-argument zza.
                boolean legacy = operation.r;
                zzey service = client.zza();
                if (legacy) {
                    service.zzi(operation.u.zza(), operation.b);
                } else {
                    service.zza(operation.u, operation.b);
                }
                return;
            }
            case 13: {
                com.google.firebase.auth.api.internal.d_2 operation = (com.google.firebase.auth.api.internal.d_2) this.target;
                zzek client = (zzek) first;
                TaskCompletionSource completion = (TaskCompletionSource) second;
                operation.g = new zzfx<>(operation, completion);
                boolean legacy = operation.r;
                zzey service = client.zza();
                if (legacy) {
                    // This legacy call takes two values from u, zza and zzb.
                    service.zzc(operation.u.zza(), operation.u.zzb(), operation.b);
                } else {
                    service.zza(operation.u, operation.b);
                }
                return;
            }
            case 14: {
                com.google.firebase.auth.api.internal.f_2 operation = (com.google.firebase.auth.api.internal.f_2) this.target;
                zzek client = (zzek) first;
                TaskCompletionSource completion = (TaskCompletionSource) second;
                operation.g = new zzfx<>(operation, completion);
                boolean legacy = operation.r;
                zzey service = client.zza();
                if (legacy) {
                    service.zzc(operation.u.zza(), operation.b);
                } else {
                    service.zza(operation.u, operation.b);
                }
                return;
            }
            // Case 15 has no r check, so it always passes u whole.
            case 15: {
                com.google.firebase.auth.api.internal.h_2 operation = (com.google.firebase.auth.api.internal.h_2) this.target;
                zzek client = (zzek) first;
                TaskCompletionSource completion = (TaskCompletionSource) second;
                operation.g = new zzfx<>(operation, completion);
                client.zza().zza(operation.u, operation.b);
                return;
            }
            case 16: {
                com.google.firebase.auth.api.internal.j_2 operation = (com.google.firebase.auth.api.internal.j_2) this.target;
                zzek client = (zzek) first;
                TaskCompletionSource completion = (TaskCompletionSource) second;
                operation.g = new zzfx<>(operation, completion);
                boolean legacy = operation.r;
                zzey service = client.zza();
                if (legacy) {
                    // The legacy call passes the three values separately, and the other branch
                    // packs the same three into one zzko.
                    service.zza(operation.u.zzb(), operation.u.zzc(), operation.d.zze(), operation.b);
                } else {
                    service.zza(new zzko(operation.u.zzb(), operation.u.zzc(), operation.d.zze()), operation.b);
                }
                return;
            }
            case 17: {
                l_2 operation = (l_2) this.target;
                zzek client = (zzek) first;
                TaskCompletionSource completion = (TaskCompletionSource) second;
                operation.g = new zzfx<>(operation, completion);
                boolean legacy = operation.r;
                zzey service = client.zza();
                if (legacy) {
                    // The legacy call passes d.zze() and u separately, and the other branch packs
                    // them into a zzks.
                    service.zza(operation.d.zze(), operation.u, operation.b);
                } else {
                    service.zza(new zzks(operation.d.zze(), operation.u), operation.b);
                }
                return;
            }
            case 18: {
                o_2 operation = (o_2) this.target;
                zzek client = (zzek) first;
                TaskCompletionSource completion = (TaskCompletionSource) second;
                operation.g = new zzfx<>(operation, completion);
                boolean legacy = operation.r;
                zzey service = client.zza();
                if (legacy) {
                    service.zza(operation.u.zza(), operation.b);
                } else {
                    service.zza(operation.u, operation.b);
                }
                return;
            }
            case 19: {
                q_2 operation = (q_2) this.target;
                zzek client = (zzek) first;
                TaskCompletionSource completion = (TaskCompletionSource) second;
                operation.g = new zzfx<>(operation, completion);
                boolean legacy = operation.r;
                zzey service = client.zza();
                if (legacy) {
                    service.zza(operation.u.zza(), operation.b);
                } else {
                    service.zza(operation.u, operation.b);
                }
                return;
            }
            case 20: {
                s_2 operation = (s_2) this.target;
                zzek client = (zzek) first;
                TaskCompletionSource completion = (TaskCompletionSource) second;
                operation.g = new zzfx<>(operation, completion);
                boolean legacy = operation.r;
                zzey service = client.zza();
                if (legacy) {
                    // The legacy call uses zzd with two values from u.
                    service.zzd(operation.u.zza(), operation.u.zzb(), operation.b);
                } else {
                    service.zza(operation.u, operation.b);
                }
                return;
            }
            case 21: {
                u_2 operation = (u_2) this.target;
                zzek client = (zzek) first;
                TaskCompletionSource completion = (TaskCompletionSource) second;
                operation.g = new zzfx<>(operation, completion);
                boolean legacy = operation.r;
                zzey service = client.zza();
                if (legacy) {
                    service.zza(operation.u.zza(), operation.b);
                } else {
                    service.zza(operation.u, operation.b);
                }
                return;
            }
            case 22: {
                w_2 operation = (w_2) this.target;
                zzek client = (zzek) first;
                TaskCompletionSource completion = (TaskCompletionSource) second;
                operation.g = new zzfx<>(operation, completion);
                boolean legacy = operation.r;
                zzey service = client.zza();
                if (legacy) {
                    // The legacy call uses zzb with two values from u.
                    service.zzb(operation.u.zza(), operation.u.zzb(), operation.b);
                } else {
                    service.zza(operation.u, operation.b);
                }
                return;
            }
            case 23: {
                y_2 operation = (y_2) this.target;
                zzek client = (zzek) first;
                TaskCompletionSource completion = (TaskCompletionSource) second;
                operation.g = new zzfx<>(operation, completion);
                boolean legacy = operation.r;
                zzey service = client.zza();
                if (legacy) {
                    // The legacy call uses zzk with the single value u.zza().
                    service.zzk(operation.u.zza(), operation.b);
                } else {
                    service.zza(operation.u, operation.b);
                }
                return;
            }
            case 24: {
                a0_2 operation = (a0_2) this.target;
                zzek client = (zzek) first;
                TaskCompletionSource completion = (TaskCompletionSource) second;
                operation.g = new zzfx<>(operation, completion);
                boolean legacy = operation.r;
                zzey service = client.zza();
                if (legacy) {
                    service.zza(operation.u.zza(), operation.b);
                } else {
                    service.zza(operation.u, operation.b);
                }
                return;
            }
            case 25: {
                c0_2 operation = (c0_2) this.target;
                zzek client = (zzek) first;
                TaskCompletionSource completion = (TaskCompletionSource) second;
                operation.g = new zzfx<>(operation, completion);
                boolean legacy = operation.r;
                zzey service = client.zza();
                if (legacy) {
                    // Same zzd legacy shape as case 20.
                    service.zzd(operation.u.zza(), operation.u.zzb(), operation.b);
                } else {
                    service.zza(operation.u, operation.b);
                }
                return;
            }
            case 26: {
                e0_2 operation = (e0_2) this.target;
                zzek client = (zzek) first;
                TaskCompletionSource completion = (TaskCompletionSource) second;
                operation.g = new zzfx<>(operation, completion);
                boolean legacy = operation.r;
                zzey service = client.zza();
                if (legacy) {
                    service.zza(operation.u.zza(), operation.b);
                } else {
                    service.zza(operation.u, operation.b);
                }
                return;
            }
            case 27: {
                g0_2 operation = (g0_2) this.target;
                zzek client = (zzek) first;
                TaskCompletionSource completion = (TaskCompletionSource) second;
                operation.g = new zzfx<>(operation, completion);
                // Like case 15, there is no r check here.
                client.zza().zza(operation.u, operation.b);
                return;
            }
            case 28: {
                s0_2 operation = (i0_2) this.target;
                zzek client = (zzek) first;
                TaskCompletionSource completion = (TaskCompletionSource) second;
                operation.g = new zzfx<>(operation, completion);
                boolean legacy = operation.r;
                zzey service = client.zza();
                if (legacy) {
                    // The legacy call passes d.zze() alone, and the other branch wraps it in a
                    // zzlw.
                    service.zze(operation.d.zze(), operation.b);
                } else {
                    service.zza(new zzlw(operation.d.zze()), operation.b);
                }
                return;
            }
            // Reached by kind 29 and by any kind without its own case; the non-legacy call packs
            // d.zze() and u into a zzju.
            default: {
                k0_2 operation = (k0_2) this.target;
                zzek client = (zzek) first;
                TaskCompletionSource completion = (TaskCompletionSource) second;
                operation.g = new zzfx<>(operation, completion);
                boolean legacy = operation.r;
                zzey service = client.zza();
                if (legacy) {
                    service.zza(operation.d.zze(), operation.u, operation.b);
                } else {
                    service.zza(new zzju(operation.d.zze(), operation.u), operation.b);
                }
                return;
            }
        }
    }

    /**
     * Handles an activity result for the billing activity by forwarding the response code to its
     * receiver, logging unexpected outcomes and then closing the activity.
     */
    @Override
    public void e(Object obj) {
        ProxyBillingActivityV2 activity = (ProxyBillingActivityV2) this.target;
        androidx.activity.result.a_2 result = (androidx.activity.result.a_2) obj;
        // The result intent may be null; the response code is still taken from it by zzb.zze, and
        // the receiver then gets null extras.
        Intent data = result.g;
        int responseCode = zzb.zze(data, "ProxyBillingActivityV2").responseCode;
        ResultReceiver receiver = activity.i;
        // With no receiver in field i, the code is not forwarded, but the log check and finish
        // still run.
        if (receiver != null) {
            receiver.send(responseCode, data == null ? null : data.getExtras());
        }
        int resultCode = result.f;
        // Result code -1 is the platform's RESULT_OK, so anything else, or a nonzero response
        // code, is logged; for example, resultCode 0 with responseCode 0 is logged.
        if (resultCode != -1 || responseCode != 0) {
            zzb.zzk("ProxyBillingActivityV2",
                    String.format("External offer dialog finished with resultCode: %s and billing's responseCode: %s",
                    Integer.valueOf(resultCode), Integer.valueOf(responseCode)));
        }
        // The activity finishes on every path, after the receiver has been sent the code.
        activity.finish();
    }

    /**
     * Only a null or empty origin reaches E, which records an "_err" event with origin "auto" and
     * the given bundle.
     */
    @Override
    public void onEvent(String str, Bundle bundle) {
        if (!TextUtils.isEmpty(str)) {
            // A non-empty origin fails here with a NullPointerException.
            ((p_2) this.target).a.g();
            throw null;
        }
        ((p_2) this.target).E("auto", "_err", bundle);
    }

    /**
     * Kind 6 parses a deferred deep link response here; every other kind forwards all five
     * arguments to w_2.m.
     */
    @Override
    public void onNetworkResponse(String name, int status, Throwable error, byte[] response, Map headers) {
        switch (kind) {
            case 6:
                m_2 measurement = (m_2) this.target;
                boolean success = false;
                // Only 200, 204 or 304 with no error count as success; for example, 200 with a
                // non-null error, or 404 with none, is logged as a failure.
                if ((status == HttpURLConnection.HTTP_OK || status == HttpURLConnection.HTTP_NO_CONTENT
                        || status == HttpURLConnection.HTTP_NOT_MODIFIED) && error == null) {
                    success = true;
                }
                if (!success) {
                    measurement.zzq().i.log("Network Request for Deferred Deep Link failed. response, exception", Integer.valueOf(status), error);
                } else {
                    // This call runs on every successful response before the body is checked, so
                    // it runs even when the body is empty or not valid JSON.
                    measurement.j().x.a(true);
                    // A successful response is expected to carry a non-null body; an empty one is
                    // only logged.
                    if (response.length == 0) {
                        measurement.zzq().m.log("Deferred Deep Link response empty.");
                    } else {
                        // Decoded with the platform default charset.
                        String body = new String(response);
                        try {
                            JSONObject json = new JSONObject(body);
                            // Missing keys fall back to an empty deep link and gclid, and to a
                            // timestamp of 0.0.
                            String deepLink = json.optString("deeplink", "");
                            String gclid = json.optString("gclid", "");
                            double timestamp = json.optDouble("timestamp", 0.0d);
                            if (TextUtils.isEmpty(deepLink)) {
                                measurement.zzq().m.log("Deferred Deep Link is empty.");
                            } else {
                                com.google.android.gms.measurement.internal.y_2 resolver = measurement.o();
                                boolean valid = true;
                                List<ResolveInfo> list;
                                // The deep link is valid only if some activity can handle it.
                                if (TextUtils.isEmpty(deepLink) || (list = resolver.a.a.getPackageManager()
                                        .queryIntentActivities(new Intent(Intent.ACTION_VIEW,
                                        Uri.parse(deepLink)), 0)) == null || list.isEmpty()) {
                                    valid = false;
                                }
                                if (!valid) {
                                    measurement.zzq().i.log("Deferred Deep Link validation failed. gclid, deep link", gclid, deepLink);
                                } else {
                                    // After validation, a "_cmp" event with origin "auto" records
                                    // the gclid and a "_cis" value of "ddp", whether or not the
                                    // broadcast below is sent.
                                    Bundle bundle = new Bundle();
                                    bundle.putString("gclid", gclid);
                                    bundle.putString("_cis", "ddp");
                                    measurement.n().E("auto", "_cmp", bundle);
                                    com.google.android.gms.measurement.internal.y_2 utils = measurement.o();
                                    // The broadcast is sent only when V accepts the deep link and
                                    // its timestamp; the intent carries the same three values read
                                    // from the JSON.
                                    if (!TextUtils.isEmpty(deepLink) && utils.V(deepLink, timestamp)) {
                                        Intent intent = new Intent("android.google.analytics.action.DEEPLINK_ACTION");
                                        intent.putExtra("deeplink", deepLink);
                                        intent.putExtra("gclid", gclid);
                                        intent.putExtra("timestamp", timestamp);
                                        utils.a.a.sendBroadcast(intent);
                                    }
                                }
                            }
                            return;
                        } catch (JSONException e) {
                            measurement.zzq().f.log("Failed to parse the Deferred Deep Link response. exception", e);
                            return;
                        }
                    }
                }
                return;
            default:
                ((com.google.android.gms.measurement.internal.w_2) this.target).m(name, status, error, response, headers);
                return;
        }
    }

    /**
     * Kind 10 treats the argument as a zzor token response; every other kind casts it to zzni and
     * forwards it to the wrapped zzgc.
     */
    @Override
    public void zza(Object obj) {
        switch (kind) {
            case 10:
                zzor tokenResponse = (zzor) obj;
                // If either string from the response is empty, the bridge callback gets the status
                // built from "INTERNAL_SUCCESS_SIGN_OUT" and nothing else happens.
                if (TextUtils.isEmpty(tokenResponse.zza()) || TextUtils.isEmpty(tokenResponse.zzb())) {
                    ((BridgeClient) this.target).callback.zza(zzag.zza("INTERNAL_SUCCESS_SIGN_OUT"));
                    return;
                } else {
                    // The long passed into the new zzni is what zznk.zza derives from the zza()
                    // string.
                    long expiration = zznk.zza(tokenResponse.zza());
                    BridgeClient bridgeClient = (BridgeClient) this.target;
                    // This instance is passed as the last argument, so later callbacks from
                    // zza.zza come back through these kind 10 branches.
                    zza.zza(bridgeClient.auth, new zzni(tokenResponse.zzb(), tokenResponse.zza(), Long.valueOf(expiration), "Bearer"), null, null, Boolean.FALSE, null, bridgeClient.callback, this);
                    return;
                }
            default:
                ((zzgc) this.target).zza((zzni) obj);
                return;
        }
    }

    /**
     * Kind 10 turns the message into a Status through zzag.zza for the bridge callback; other
     * kinds forward the raw string.
     */
    @Override
    public void zza(String message) {
        switch (kind) {
            case 10:
                Status status = zzag.zza(message);
                ((BridgeClient) this.target).callback.zza(status);
                return;
            default:
                ((zzgc) this.target).zza(message);
                return;
        }
    }

    /**
     * Under the same lock as the other connection callbacks, this chooses between notifying d and
     * calling n, using flag k and the last result in j.
     */
    @Override
    public void onConnectionSuspended(int cause, boolean remote) {
        ((i_2) this.target).l.lock();
        try {
            i_2 connection = (i_2) this.target;
            // When k is false and j holds a successful result, k becomes true and d.a gets the
            // cause; the return still runs the finally block, so the lock is released.
            if (!connection.k) {
                ConnectionResult lastResult = connection.j;
                if (lastResult != null && lastResult.isSuccess()) {
                    ((i_2) this.target).k = true;
                    ((i_2) this.target).d.a(cause);
                    return;
                }
            }
            ((i_2) this.target).k = false;
            i_2.n((i_2) this.target, cause, remote);
        } finally {
            ((i_2) this.target).l.unlock();
        }
    }
}
