// Stand-in for Firebase Realtime Database's internal AndroidAuthTokenProvider (not served): only the members this project calls.
package com.google.firebase.database.android;

import com.google.firebase.FirebaseApiNotAvailableException;
import com.google.firebase.auth.internal.InternalAuthProvider;
import com.google.firebase.database.core.AuthTokenProvider;

public final class AndroidAuthTokenProvider implements AuthTokenProvider {
    /** Null when the database is used without authentication. */
    public final InternalAuthProvider authProvider;

    private AndroidAuthTokenProvider(InternalAuthProvider authProvider) {
        this.authProvider = authProvider;
    }

    public static AuthTokenProvider forAuthenticatedAccess(InternalAuthProvider authProvider) {
        return new AndroidAuthTokenProvider(authProvider);
    }

    public static AuthTokenProvider forUnauthenticatedAccess() {
        return new AndroidAuthTokenProvider(null);
    }

    /** A token request fails this way when no auth API is present. */
    public static boolean isUnauthenticatedUsage(Exception e) {
        return e instanceof FirebaseApiNotAvailableException;
    }
}
