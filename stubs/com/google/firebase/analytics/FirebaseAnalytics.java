// Stand-in for Firebase Analytics' FirebaseAnalytics (not served): only the members this project calls.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.internal.measurement.zzag;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    private final zzag sdk;

    public FirebaseAnalytics(zzag sdk) {
        this.sdk = sdk;
    }

    /** The app's instance; no measurement service is served, so it has no SDK client. */
    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics(null);
        }
        return instance;
    }

    /** No analytics service is served: the event is only written to the log. */
    public void logEvent(String name, Bundle params) {
        Log.d("FirebaseAnalytics", "Event " + name + ": " + params);
    }

    public static zzag zza(FirebaseAnalytics analytics) {
        return analytics.sdk;
    }
}
