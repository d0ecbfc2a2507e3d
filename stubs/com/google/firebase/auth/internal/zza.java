// Stand-in for Firebase Auth's internal SafetyNet/recaptcha helper (not served): only the members this project calls.
package com.google.firebase.auth.internal;

import android.app.Activity;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.auth.FirebaseAuth;

public final class zza {
    public static String zzb() {
        return "FirebaseAuth";
    }

    public static void zza(zza helper, FirebaseAuth auth, zzbn state, Activity activity, TaskCompletionSource source) {
        // No auth service here: the verification flow is not continued.
    }
}
