// Stand-in for Firebase Auth's internal account-info helper (not served): only the members this project calls.
package com.google.firebase.auth.api.internal;

import com.google.android.gms.internal.firebase_auth_api.zzmz;
import com.google.android.gms.internal.firebase_auth_api.zzni;
import com.google.android.gms.internal.firebase_auth_api.zzny;

public final class zza {
    public static void zza(zza helper, zzel service, zzni input, zzmz user, zzny output, zzfz callback) {
        // No auth service here: the looked-up user is not taken further.
    }

    public static void zza(zza helper, zzni token, zzmz user, zzny output, Boolean isNewUser, Object credential, zzel service, zzgc callback) {
        // No auth service here: the refreshed token is not taken further.
    }
}
