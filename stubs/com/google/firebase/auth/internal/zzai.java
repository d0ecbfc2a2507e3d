// Stand-in for Firebase Auth's internal token refresher (not served): only the members this project calls.
package com.google.firebase.auth.internal;

import com.google.android.gms.common.logging.Logger;

public final class zzai {
    private static final Logger LOGGER = new Logger("TokenRefresher", "FirebaseAuth:");

    public static Logger zzd() {
        return LOGGER;
    }

    public void zzb() {
        // No auth service here: there is no token to refresh.
    }
}
