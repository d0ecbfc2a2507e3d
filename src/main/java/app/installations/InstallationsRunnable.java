/*
 * Runnable that calls one of two static FirebaseInstallations lambda bodies, chosen by kind,
 * handing each the stored instance and the forceRefresh flag.
 */
package app.installations;

import androidx.annotation.NonNull;

import com.google.firebase.installations.FirebaseInstallations;

public final class InstallationsRunnable implements Runnable {
    // 0 runs the getToken task, any other value the registration or refresh task.
    public final int kind;
    @NonNull
    public final FirebaseInstallations installations;
    public final boolean forceRefresh;

    /**
     * The parameter order differs from the fields: kind comes last, after forceRefresh.
     */
    public InstallationsRunnable(@NonNull FirebaseInstallations firebaseInstallations, boolean forceRefresh, int kind) {
        this.kind = kind;
        this.installations = firebaseInstallations;
        this.forceRefresh = forceRefresh;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                FirebaseInstallations._lambda$getToken$1(this.installations, this.forceRefresh);
                return;
            // Every nonzero kind, not just 1, ends up here.
            default:
                FirebaseInstallations._lambda$doRegistrationOrRefresh$2(this.installations, this.forceRefresh);
                return;
        }
    }
}
