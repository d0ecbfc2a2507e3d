// Stand-in for Firebase Analytics' FirebaseAnalytics (not served): only the members this project calls.
package com.google.firebase.analytics;

import com.google.android.gms.internal.measurement.zzag;

public final class FirebaseAnalytics {
    private final zzag sdk;

    public FirebaseAnalytics(zzag sdk) {
        this.sdk = sdk;
    }

    public static zzag zza(FirebaseAnalytics analytics) {
        return analytics.sdk;
    }
}
