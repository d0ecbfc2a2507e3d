/*
 * Serves two roles depending on the constructor, keeping five values in untyped fields. Built with
 * an auth helper, FirebaseAuth, zzbn, Activity and TaskCompletionSource, it acts as an
 * OnFailureListener that logs the error and passes all five back to the helper's zza. Built with
 * zza, zzfz, zzel, zzni and zzny, it receives zzgc results and either passes the first user onward
 * or reports an error string to the zzfz.
 */
package app.auth.bridge;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.TaskCompletionSource;

import com.google.android.gms.internal.firebase_auth_api.zzmx;
import com.google.android.gms.internal.firebase_auth_api.zzmz;
import com.google.android.gms.internal.firebase_auth_api.zzni;
import com.google.android.gms.internal.firebase_auth_api.zzny;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.api.internal.zza;
import com.google.firebase.auth.api.internal.zzel;
import com.google.firebase.auth.api.internal.zzfz;
import com.google.firebase.auth.api.internal.zzgc;
import com.google.firebase.auth.internal.zzbn;

import java.util.List;

public final class SafetyNetCallback implements zzgc, OnFailureListener {

    public final Object provider;

    public final Object callback;

    public final Object userData;

    public final Object activity;

    public final Object completer;

    public SafetyNetCallback(com.google.firebase.auth.internal.zza helper, FirebaseAuth auth, zzbn state, Activity activity, TaskCompletionSource source) {
        provider = helper;
        callback = auth;
        userData = state;
        this.activity = activity;
        completer = source;
    }

    public SafetyNetCallback(zza helper, zzfz resultCallback, zzel service, zzni input, zzny output) {
        provider = helper;
        callback = resultCallback;
        userData = service;
        activity = input;
        completer = output;

    }

    /**
     * Valid only for the first constructor; otherwise the fields hold other types and the casts
     * fail.
     */
    @Override
    public void onFailure(Exception ex) {
        String tag = com.google.firebase.auth.internal.zza.zzb();
        String message = String.valueOf(ex.getMessage());
        // String.valueOf turns a null message into "null"; a message of "timeout" logs "Problem
        // retrieving SafetyNet Token: timeout", and an empty message logs the prefix alone.
        Log.e(tag, message.length() != 0 ? "Problem retrieving SafetyNet Token: ".concat(message) : new String("Problem retrieving SafetyNet Token: "));
        com.google.firebase.auth.internal.zza.zza((com.google.firebase.auth.internal.zza) provider, (FirebaseAuth) callback, (zzbn) userData, (Activity) activity, (TaskCompletionSource) completer);
    }

    @Override
    public void zza(Object object) {

        List<zzmz> users = ((zzmx) object).zza();
        // Null and empty lists both end in the "No users" error; when several users are present
        // only users.get(0) is used.
        if (users == null || users.isEmpty()) {
            ((zzfz) callback).zza("No users");

        } else {
            zza.zza((zza) provider, (zzel) userData, (zzni) activity, ((zzmz) users.get(0)), (zzny) completer, (zzfz) callback);
        }

    }

    /**
     * Errors go to the zzfz callback unchanged.
     */
    @Override
    public void zza(String ex) {
        ((zzfz) callback).zza(ex);
    }
}
