/*
 * Wraps one object behind several callback interfaces: the final kind records which constructor
 * built the adapter, and target holds the object that each callback casts back to a fixed type.
 * The connection callbacks lock and update an i_2 target, isConnected reads the binding of an n_2
 * target, and e forwards a billing activity result and then finishes that activity. The two zza
 * callbacks pass a status or a token response to a TokenRequest's callback. accept switches on
 * kind over the auth operation types and ties each one to a task completion source before calling
 * the service. Each callback expects target to have the type its constructor stored, so a
 * mismatched kind fails at the cast.
 */
package callbacks;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.util.Log;

import com.android.billingclient.api.ProxyBillingActivityV2;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.i_2;
import com.google.android.gms.common.api.internal.n_2;
import com.google.android.gms.internal.firebase_auth_api.zzjw;
import com.google.android.gms.internal.firebase_auth_api.zzke;
import com.google.android.gms.internal.firebase_auth_api.zzkq;
import com.google.android.gms.internal.firebase_auth_api.zzku;
import com.google.android.gms.internal.firebase_auth_api.zzlm;
import com.google.android.gms.internal.firebase_auth_api.zzly;
import com.google.android.gms.internal.firebase_auth_api.zzmr;
import com.google.android.gms.internal.firebase_auth_api.zzni;
import com.google.android.gms.internal.firebase_auth_api.zznk;
import com.google.android.gms.internal.play_billing.zzb;
import com.google.firebase.auth.api.internal.a_2;
import com.google.firebase.auth.api.internal.b0_2;
import com.google.firebase.auth.api.internal.c_2;
import com.google.firebase.auth.api.internal.d0_2;
import com.google.firebase.auth.api.internal.e_2;
import com.google.firebase.auth.api.internal.f0_2;
import com.google.firebase.auth.api.internal.g_2;
import com.google.firebase.auth.api.internal.h0_2;
import com.google.firebase.auth.api.internal.j0_2;
import com.google.firebase.auth.api.internal.k_2;
import com.google.firebase.auth.api.internal.l0_2;
import com.google.firebase.auth.api.internal.m_2;
import com.google.firebase.auth.api.internal.p_2;
import com.google.firebase.auth.api.internal.r_2;
import com.google.firebase.auth.api.internal.s0_2;
import com.google.firebase.auth.api.internal.t_2;
import com.google.firebase.auth.api.internal.v_2;
import com.google.firebase.auth.api.internal.x_2;
import com.google.firebase.auth.api.internal.z_2;
import com.google.firebase.auth.api.internal.zza;
import com.google.firebase.auth.api.internal.zzek;
import com.google.firebase.auth.api.internal.zzel;
import com.google.firebase.auth.api.internal.zzfx;
import com.google.firebase.auth.api.internal.zzgc;
import com.google.firebase.auth.internal.zzag;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import app.tasks.ConnectionListener;
import app.tasks.ServiceBinding;
import app.api.ClientCall;

import compat.DeviceWorkaround;

import connection.ConnectionMonitor;

import com.google.android.gms.common.ConnectionResult;
import services.ServicesUtil;

import tokens.TokenRequest;

/**
 * Multi-purpose adapter: {@code kind} selects the behaviour, {@code target} holds the wrapped object.
 */
public class CallbackAdapter implements androidx.activity.result.b_2, ConnectionMonitor, ConnectionListener, zzgc, ClientCall {

    /**
     * Fixed at construction. accept switches on it directly; the other methods rely on it only
     * through the type of target that the same constructor stored.
     */
    public final int kind;
    /**
     * Public and mutable, and each method casts it to the type it expects. It is null after
     * CallbackAdapter(8), or when the Context constructor cannot reach the preferences.
     */
    public Object target;

    /**
     * Builds an empty container from the number alone: 8 leaves target null, 2 gives a HashMap,
     * and any other value gives an ArrayDeque. For example, CallbackAdapter(3) and
     * CallbackAdapter(1) both hold an ArrayDeque.
     */
    public CallbackAdapter(int k) {
        this.kind = k;

        if (k != 8) {
            if (k == 2) {
                target = new HashMap<>();
            } else {
                target = new ArrayDeque<>();
            }
        }

    }

    /**
     * Used when target is the i_2 passed to the kind 7 constructor; l guards j and the call to
     * i_2.o.
     */
    @Override
    public void onConnected(Bundle bundle) {
        ((i_2)target).l.lock();
        // Storing j and calling o happen while l is held, and the finally releases l even if o
        // throws.
        try {
            ((i_2)target).j = ConnectionResult.RESULT_SUCCESS;
            i_2.o(((i_2) target));
        }
        finally {
            ((i_2)target).l.unlock();
        }
    }

    /**
     * Mirrors onConnected, but stores the failing ConnectionResult in j instead of RESULT_SUCCESS.
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        ((i_2)target).l.lock();
        try {
            ((i_2)target).j = connectionResult;
            i_2.o(((i_2)target));
        } finally {
            ((i_2)target).l.unlock();
        }
    }

    /**
     * Used with the n_2 from the kind 6 constructor. A null binding counts as not connected, so
     * this returns false and never throws for that case.
     */
    @Override
    public boolean isConnected() {
        ServiceBinding binding = ((n_2)target).i;
        return binding != null && binding.isConnected();
    }

    /**
     * k alternates between calls. When k is false, it is set to true and only c.a receives the
     * cause. The next call sees true, resets k, forwards both arguments to b.h, and clears j and
     * i. Two disconnects in a row therefore reach c and then b.
     */
    @Override
    public void onDisconnect(int cause, boolean b) {
        ((i_2)target).l.lock();
        try {
            if (((i_2)target).k) {
                ((i_2)target).k = false;
                ((i_2)target).b.h(cause, b);
                ((i_2)target).j = null;
                ((i_2)target).i = null;
            } else {
                ((i_2)target).k = true;
                ((i_2)target).c.a(cause);
            }
        } finally {
            ((i_2)target).l.unlock();
        }
    }

    /**
     * Only valid for the kind 9 adapter, whose target is a TokenRequest. The string is turned into
     * a Status by zzag.zza, and the request's callback, cast to zzel, receives it.
     */
    @Override
    public void zza(String s) {
        Status status = zzag.zza(s);
        ((zzel) ((TokenRequest) this.target).callback).zza(status);
    }

    /**
     * Handles an activity result for the kind 4 adapter, whose target is a ProxyBillingActivityV2;
     * the result object is cast to a_2.
     */
    @Override
    public void e(Object resultObject) {
        ProxyBillingActivityV2 activity = (ProxyBillingActivityV2) this.target;
        androidx.activity.result.a_2 result = (androidx.activity.result.a_2) resultObject;
        // Throws NullPointerException here if target is null, before any result is forwarded.
        Objects.requireNonNull(activity);
        Intent data = result.g;
        // The response code is parsed from the result Intent; the data passed in may be null.
        int responseCode = zzb.zze(data, "ProxyBillingActivityV2").responseCode;
        ResultReceiver receiver = activity.h;
        // With no receiver in h the result is not forwarded, but the activity is still finished
        // below.
        if (receiver != null) {
            // Null data sends null extras, so the receiver always gets the response code.
            Bundle extras = data == null ? null : data.getExtras();
            receiver.send(responseCode, extras);
        }

        int resultCode = result.f;
        // -1 is Activity.RESULT_OK. A log line is written when either the activity was not OK or
        // the response code is non-zero; for example, resultCode 0 with responseCode 0 is logged.
        // The log does not change the flow.
        if (resultCode != -1 || responseCode != 0) {
            zzb.zzk("ProxyBillingActivityV2", "Alternative billing only dialog finished with resultCode " + resultCode + " and billing's responseCode: " + responseCode);
        }

        // Runs on every path that gets this far, whatever the codes were.
        activity.finish();
    }

    /**
     * Hands the wrapped auth operation to the service; the operation's {@code r} flag picks the direct call.
     */
    @Override
    public void accept(Object in, Object out) {
        // Kinds 10 to 28 have their own cases. Every other kind, including the 29 set by the l0_2
        // constructor, falls to default, which casts target to l0_2.
        int k = this.kind;
        switch (k) {
            case 10: {
                a_2 operation = (a_2)target;
                zzek service = (zzek)in;
                com.google.android.gms.tasks.TaskCompletionSource completion = (com.google.android.gms.tasks.TaskCompletionSource)out;
                Objects.requireNonNull(operation);
                // g is assigned before the request goes out, so the zzfx linking this operation to
                // the completion source is in place when the service call runs. The same order
                // holds in every case.
                operation.g = new zzfx<>(operation, completion);
                var usePrimary = operation.r;
                var client = service.zza();

                // With r set, the fields of u are unpacked into a dedicated service method;
                // otherwise u itself goes to the general zza overload. Both paths pass b.
                if (usePrimary) client.zzj(operation.u.zza(), operation.b);
                else client.zza(operation.u, operation.b);
                break;
            }
            case 11: {
                c_2 operation = (c_2)target;
                zzek service = (zzek)in;
                com.google.android.gms.tasks.TaskCompletionSource completion = (com.google.android.gms.tasks.TaskCompletionSource)out;
                Objects.requireNonNull(operation);
                operation.g = new zzfx<>(operation, completion);
                var usePrimary = operation.r;
                var client = service.zza();

                // The direct call needs two values taken from u, zza() and zzb(), ahead of b.
                if (usePrimary) client.zzf(operation.u.zza(), operation.u.zzb(), operation.b);
                else client.zza(operation.u, operation.b);
                break;
            }
            case 12: {
                // Stored in a s0_2 variable, the type that exposes g, r, d and b here; the cast to
                // e_2 still checks the type of target.
                s0_2 operation = (e_2)target;
                zzek service = (zzek)in;
                com.google.android.gms.tasks.TaskCompletionSource completion = (com.google.android.gms.tasks.TaskCompletionSource)out;
                operation.g = new zzfx<>(operation, completion);
                var usePrimary = operation.r;
                var client = service.zza();

                // The direct call takes d.zze(); the other path wraps the same value in a zzke
                // first.
                if (usePrimary) client.zzg(operation.d.zze(), operation.b);
                else client.zza(new zzke(operation.d.zze()), operation.b);
                break;
            }
            case 13: {
                g_2 operation = (g_2)target;
                zzek service = (zzek)in;
                com.google.android.gms.tasks.TaskCompletionSource completion = (com.google.android.gms.tasks.TaskCompletionSource)out;
                Objects.requireNonNull(operation);
                operation.g = new zzfx<>(operation, completion);
                // No r check here: this kind always sends u through the general zza overload.
                service.zza().zza(operation.u, operation.b);
                break;
            }
            case 14: {
                com.google.firebase.auth.api.internal.i_2 operation = (com.google.firebase.auth.api.internal.i_2)target;
                zzek service = (zzek)in;
                com.google.android.gms.tasks.TaskCompletionSource completion = (com.google.android.gms.tasks.TaskCompletionSource)out;
                Objects.requireNonNull(operation);
                operation.g = new zzfx<>(operation, completion);
                var usePrimary = operation.r;
                var client = service.zza();

                if (usePrimary) client.zza(operation.u.zza(), operation.b);
                else client.zza(operation.u, operation.b);
                break;
            }
            case 15: {
                k_2 operation = (k_2)target;
                zzek service = (zzek)in;
                com.google.android.gms.tasks.TaskCompletionSource completion = (com.google.android.gms.tasks.TaskCompletionSource)out;
                Objects.requireNonNull(operation);
                operation.g = new zzfx<>(operation, completion);
                var usePrimary = operation.r;
                var client = service.zza();

                // The direct call takes d.zze() and u as separate arguments; the other path packs
                // both into a zzkq.
                if (usePrimary) client.zza(operation.d.zze(), operation.u, operation.b);
                else client.zza(new zzkq(operation.d.zze(), operation.u), operation.b);
                break;
            }
            case 16: {
                m_2 operation = (m_2)target;
                zzek service = (zzek)in;
                com.google.android.gms.tasks.TaskCompletionSource completion = (com.google.android.gms.tasks.TaskCompletionSource)out;
                Objects.requireNonNull(operation);
                operation.g = new zzfx<>(operation, completion);
                // The request is built before the branch, from u.zza(d), so both paths send the
                // same content: the direct call unpacks it with zza(), and the other passes the
                // zzlm whole.
                zzlm request = new zzlm(operation.u.zza(operation.d));
                var usePrimary = operation.r;
                var client = service.zza();

                if (usePrimary) client.zza(request.zza(), operation.b);
                else client.zza(request, operation.b);
                break;
            }
            case 17: {
                com.google.firebase.auth.api.internal.n_2 operation = (com.google.firebase.auth.api.internal.n_2)target;
                zzek service = (zzek)in;
                com.google.android.gms.tasks.TaskCompletionSource completion = (com.google.android.gms.tasks.TaskCompletionSource)out;
                Objects.requireNonNull(operation);
                operation.g = new zzfx<>(operation, completion);
                var usePrimary = operation.r;
                var client = service.zza();

                if (usePrimary) client.zza(operation.u.zza(), operation.b);
                else client.zza(operation.u, operation.b);
                break;
            }
            case 18: {
                p_2 operation = (p_2)target;
                zzek service = (zzek)in;
                com.google.android.gms.tasks.TaskCompletionSource completion = (com.google.android.gms.tasks.TaskCompletionSource)out;
                Objects.requireNonNull(operation);
                operation.g = new zzfx<>(operation, completion);
                var usePrimary = operation.r;
                var client = service.zza();

                if (usePrimary) client.zza(operation.u.zza(), operation.b);
                else client.zza(operation.u, operation.b);
                break;
            }
            case 19: {
                r_2 operation = (r_2)target;
                zzek service = (zzek)in;
                com.google.android.gms.tasks.TaskCompletionSource completion = (com.google.android.gms.tasks.TaskCompletionSource)out;
                Objects.requireNonNull(operation);
                operation.g = new zzfx<>(operation, completion);
                var usePrimary = operation.r;
                var client = service.zza();

                // As in case 11, the direct call takes zza() and zzb() from u.
                if (usePrimary) client.zzd(operation.u.zza(), operation.u.zzb(), operation.b);
                else client.zza(operation.u, operation.b);
                break;
            }
            case 20: {
                t_2 operation = (t_2)target;
                zzek service = (zzek)in;
                com.google.android.gms.tasks.TaskCompletionSource completion = (com.google.android.gms.tasks.TaskCompletionSource)out;
                Objects.requireNonNull(operation);
                operation.g = new zzfx<>(operation, completion);
                var usePrimary = operation.r;
                var client = service.zza();

                if (usePrimary) client.zza(operation.u.zza(), operation.b);
                else client.zza(operation.u, operation.b);
                break;
            }
            case 21: {
                // Held as s0_2 like case 12; the cast to v_2 still checks the type of target.
                s0_2 operation = (v_2)target;
                zzek service = (zzek)in;
                com.google.android.gms.tasks.TaskCompletionSource completion = (com.google.android.gms.tasks.TaskCompletionSource)out;
                operation.g = new zzfx<>(operation, completion);
                var usePrimary = operation.r;
                var client = service.zza();

                // The direct call passes d.zze() to zzf; the other path wraps it in a zzku.
                if (usePrimary) client.zzf(operation.d.zze(), operation.b);
                else client.zza(new zzku(operation.d.zze()), operation.b);
                break;
            }
            case 22: {
                x_2 operation = (x_2)target;
                zzek service = (zzek)in;
                com.google.android.gms.tasks.TaskCompletionSource completion = (com.google.android.gms.tasks.TaskCompletionSource)out;
                Objects.requireNonNull(operation);
                operation.g = new zzfx<>(operation, completion);
                var usePrimary = operation.r;
                var client = service.zza();

                // The direct call is zzc, with u.zza() and u.zzb() ahead of b.
                if (usePrimary) client.zzc(operation.u.zza(), operation.u.zzb(), operation.b);
                else client.zza(operation.u, operation.b);
                break;
            }
            case 23: {
                z_2 operation = (z_2)target;
                zzek service = (zzek)in;
                com.google.android.gms.tasks.TaskCompletionSource completion = (com.google.android.gms.tasks.TaskCompletionSource)out;
                Objects.requireNonNull(operation);
                operation.g = new zzfx<>(operation, completion);
                var usePrimary = operation.r;
                var client = service.zza();

                // The direct call sends only b; u is used only on the other path.
                if (usePrimary) client.zza(operation.b);
                else client.zza(operation.u, operation.b);
                break;
            }
            case 24: {
                b0_2 operation = (b0_2)target;
                zzek service = (zzek)in;
                com.google.android.gms.tasks.TaskCompletionSource completion = (com.google.android.gms.tasks.TaskCompletionSource)out;
                Objects.requireNonNull(operation);
                operation.g = new zzfx<>(operation, completion);
                var usePrimary = operation.r;
                var client = service.zza();

                // The direct call is zzb with u.zza(); the other path passes u whole.
                if (usePrimary) client.zzb(operation.u.zza(), operation.b);
                else client.zza(operation.u, operation.b);
                break;
            }
            case 25: {
                d0_2 operation = (d0_2)target;
                zzek service = (zzek)in;
                com.google.android.gms.tasks.TaskCompletionSource completion = (com.google.android.gms.tasks.TaskCompletionSource)out;
                Objects.requireNonNull(operation);
                operation.g = new zzfx<>(operation, completion);
                var usePrimary = operation.r;
                var client = service.zza();

                if (usePrimary) client.zza(operation.u.zza(), operation.b);
                else client.zza(operation.u, operation.b);
                break;
            }
            case 26: {
                f0_2 operation = (f0_2)target;
                zzek service = (zzek)in;
                com.google.android.gms.tasks.TaskCompletionSource completion = (com.google.android.gms.tasks.TaskCompletionSource)out;
                Objects.requireNonNull(operation);
                operation.g = new zzfx<>(operation, completion);
                // Like case 13, r is not consulted and u goes through the general overload.
                service.zza().zza(operation.u, operation.b);
                break;
            }
            case 27: {
                h0_2 operation = (h0_2)target;
                zzek service = (zzek)in;
                com.google.android.gms.tasks.TaskCompletionSource completion = (com.google.android.gms.tasks.TaskCompletionSource)out;
                Objects.requireNonNull(operation);
                operation.g = new zzfx<>(operation, completion);
                // Also sent through the general overload whatever r holds.
                service.zza().zza(operation.u, operation.b);
                break;
            }
            case 28: {
                j0_2 operation = (j0_2)target;
                zzek service = (zzek)in;
                com.google.android.gms.tasks.TaskCompletionSource completion = (com.google.android.gms.tasks.TaskCompletionSource)out;
                Objects.requireNonNull(operation);
                operation.g = new zzfx<>(operation, completion);
                var usePrimary = operation.r;
                var client = service.zza();

                // The direct call takes u before d.zze(); the other path packs them into a zzly in
                // the same order.
                if (usePrimary) client.zze(operation.u, operation.d.zze(), operation.b);
                else client.zza(new zzly(operation.u, operation.d.zze()), operation.b);
                break;
            }
            default: {
                l0_2 operation = (l0_2)target;
                zzek service = (zzek)in;
                com.google.android.gms.tasks.TaskCompletionSource completion = (com.google.android.gms.tasks.TaskCompletionSource)out;
                Objects.requireNonNull(operation);
                operation.g = new zzfx<>(operation, completion);
                var usePrimary = operation.r;
                var client = service.zza();

                // Here d.zze() comes before u, both in the direct zzb call and in the zzjw built
                // on the other path.
                if (usePrimary) client.zzb(operation.d.zze(), operation.u, operation.b);
                else client.zza(new zzjw(operation.d.zze(), operation.u), operation.b);
                break;
            }
        }
    }

    /**
     * Used by the kind 9 adapter when a token result arrives. The zzmr result is cast and rebuilt
     * as a zzni before being handed to the request's api.
     */
    @Override
    public void zza(Object result) {
        zzmr token = (zzmr)result;
        // The expiry value is derived from token.zza() by zznk.zza, and the same zza() value is
        // also passed as the second constructor argument.
        long expiresIn = zznk.zza(token.zza());
        // The token type is fixed to "Bearer" no matter what the result holds.
        zzni tokenResponse = new zzni(token.zzb(), token.zza(), expiresIn, "Bearer");
        Object request = this.target;
        Object handler = ((TokenRequest) request).api;
        // The adapter itself is passed as the last argument, alongside the request's callback and
        // several null or false values.
        zza.zza((zza)handler, tokenResponse, null, null, false, null, (zzel) ((TokenRequest)request).callback, this);
    }

    // Reads the ads flags shared preferences of the Google Play services package.
    public CallbackAdapter(Context context) {
        // Kind 5 marks an adapter whose target is a SharedPreferences or null; only getFlag reads
        // that kind of target.
        this.kind = 5;

        // The outer catch covers failures other than a missing package, such as
        // getSharedPreferences throwing. Those are logged and leave target null, so construction
        // never fails.
        try {
            AtomicBoolean state = ServicesUtil.state;
            Context servicesContext = null;
            // NameNotFoundException is swallowed on purpose, so servicesContext stays null and the
            // next step picks null.
            try {
                servicesContext = context.createPackageContext("com.google.android.gms",
                        Context.CONTEXT_INCLUDE_CODE | Context.CONTEXT_IGNORE_SECURITY);
            } catch (PackageManager.NameNotFoundException e) {
                // Google Play services is not installed
            }
            // A missing package leaves target null, so getFlag returns false for every flag.
            target = servicesContext == null ? null : servicesContext.getSharedPreferences("google_ads_flags", Context.MODE_PRIVATE);
        } catch (Throwable th) {
            // Logged under the same tag that getFlag uses, so failures in construction and in
            // reading appear together.
            Log.w("GmscoreFlag", "Error while getting SharedPreferences ", th);
            target = null;
        }
    }

    // Returns the boolean flag, or false when the preferences are unavailable.
    public boolean getFlag(String flag) {
        try {
            // An absent key also yields false, because false is the default passed to getBoolean.
            // For example, getFlag on a key never written returns false even when the preferences
            // loaded.
            return this.target == null ? false : ((SharedPreferences) this.target).getBoolean(flag, false);
        } catch (Throwable th) {
            Log.w("GmscoreFlag", "Error while reading from SharedPreferences ", th);
            return false;
        }
    }

    /**
     * Each typed constructor below stores its argument unchanged and sets the kind that accept
     * switches on: t_2 maps to 20, and the rest follow the case labels.
     */
    public CallbackAdapter(com.google.firebase.auth.api.internal.t_2 operation) {
        this.kind = 20;
        this.target = operation;
    }

    public CallbackAdapter(com.google.firebase.auth.api.internal.r_2 operation) {
        this.kind = 19;
        this.target = operation;
    }

    public CallbackAdapter(com.google.firebase.auth.api.internal.e_2 operation) {
        this.kind = 12;
        this.target = operation;
    }

    public CallbackAdapter(com.google.firebase.auth.api.internal.i_2 operation) {
        this.kind = 14;
        this.target = operation;
    }

    public CallbackAdapter(k_2 operation) {
        this.kind = 15;
        this.target = operation;
    }

    /**
     * 29 has no case label in accept, so this adapter is served by the default branch.
     */
    public CallbackAdapter(l0_2 operation) {
        this.kind = 29;
        this.target = operation;
    }

    public CallbackAdapter(m_2 operation) {
        this.kind = 16;
        this.target = operation;
    }

    public CallbackAdapter(com.google.firebase.auth.api.internal.n_2 operation) {
        this.kind = 17;
        this.target = operation;
    }

    public CallbackAdapter(b0_2 operation) {
        this.kind = 24;
        this.target = operation;
    }

    public CallbackAdapter(p_2 operation) {
        this.kind = 18;
        this.target = operation;
    }

    public CallbackAdapter(d0_2 operation) {
        this.kind = 25;
        this.target = operation;
    }

    public CallbackAdapter(a_2 operation) {
        this.kind = 10;
        this.target = operation;
    }

    public CallbackAdapter(c_2 operation) {
        this.kind = 11;
        this.target = operation;
    }

    public CallbackAdapter(h0_2 operation) {
        this.kind = 27;
        this.target = operation;
    }

    public CallbackAdapter(j0_2 operation) {
        this.kind = 28;
        this.target = operation;
    }

    public CallbackAdapter(v_2 operation) {
        this.kind = 21;
        this.target = operation;
    }

    public CallbackAdapter(x_2 operation) {
        this.kind = 22;
        this.target = operation;
    }

    public CallbackAdapter(z_2 operation) {
        this.kind = 23;
        this.target = operation;
    }

    public CallbackAdapter(f0_2 operation) {
        this.kind = 26;
        this.target = operation;
    }

    public CallbackAdapter(g_2 operation) {
        this.kind = 13;
        this.target = operation;
    }

    /**
     * Kind 9 is what both zza callbacks expect: they read callback, and the token path also reads
     * api.
     */
    public CallbackAdapter(TokenRequest request) {
        this.kind = 9;
        this.target = request;
    }

    /**
     * This i_2 is the one imported from the common API package, not the auth i_2 used by the kind
     * 14 constructor. Kind 7 serves onConnected, onConnectionFailed and onDisconnect.
     */
    public CallbackAdapter(i_2 client) {
        this.kind = 7;
        this.target = client;
    }

    /**
     * Kind 6 serves isConnected, which reads the binding held in i of this n_2.
     */
    public CallbackAdapter(n_2 client) {
        this.kind = 6;
        this.target = client;
    }

    /**
     * Kind 4 serves e, which finishes this activity once the result has been handled.
     */
    public CallbackAdapter(ProxyBillingActivityV2 activity) {
        this.kind = 4;
        this.target = activity;
    }

    public CallbackAdapter(List items) {
        this.kind = 1;
        // Copying into a new ArrayList means later changes to the caller's list do not show up in
        // findByClass.
        this.target = new ArrayList(items);
    }

    /**
     * Matches by exact runtime class, so a subclass of cl is not found. Returns the first match in
     * list order, or null when none matches. For example, with two items of the same class, the
     * earlier one is returned.
     */
    public <T extends DeviceWorkaround> T findByClass(Class<T> cl) {
        for (Object obj : (List<?>) this.target) {
            if (obj.getClass() == cl)
                return (T) obj;
        }
        return null;
    }
}
