/*
 * Callable whose constructor fixes kind by target type: a FirebaseAnalytics target returns zzh()
 * of its zza result, and a FirebaseInstallations target returns the deleteFirebaseInstallationId
 * task.
 */
package app.measurement;

import androidx.annotation.NonNull;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.installations.FirebaseInstallations;
import com.google.firebase.installations.FirebaseInstallationsException;

import java.util.concurrent.Callable;

public final class AnalyticsCallable implements Callable {
    // 0 runs the analytics task, 1 deletes the installation id.
    public final int kind;
    @NonNull
    public final Object target;

    public AnalyticsCallable(@NonNull FirebaseAnalytics analytics) {
        this.kind = 0;
        this.target = analytics;
    }

    @Override
    public final Object call() throws FirebaseInstallationsException {
        switch (this.kind) {
            case 0:
                // The cast holds because only the FirebaseAnalytics constructor sets kind 0.
                return FirebaseAnalytics.zza((FirebaseAnalytics) this.target).zzh();
            default:
                // Returns the deletion Task as is, without waiting for it to finish.
                return ((FirebaseInstallations) this.target).deleteFirebaseInstallationId();
        }
    }

    public AnalyticsCallable(@NonNull FirebaseInstallations firebaseInstallations) {
        this.kind = 1;
        this.target = firebaseInstallations;
    }
}
