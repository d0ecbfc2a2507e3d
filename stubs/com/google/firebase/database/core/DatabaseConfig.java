// Stand-in for Firebase Realtime Database's internal DatabaseConfig (not served): only the members this project calls.
package com.google.firebase.database.core;

import com.google.firebase.FirebaseApp;

public class DatabaseConfig {
    public String sessionPersistenceKey;
    public FirebaseApp firebaseApp;
    public AuthTokenProvider authTokenProvider;

    /**
     * These setters never check for a frozen config, unlike the library's, which throws once the
     * config is frozen.
     */
    public void setSessionPersistenceKey(String sessionPersistenceKey) {
        this.sessionPersistenceKey = sessionPersistenceKey;
    }

    public void setFirebaseApp(FirebaseApp firebaseApp) {
        this.firebaseApp = firebaseApp;
    }

    public void setAuthTokenProvider(AuthTokenProvider authTokenProvider) {
        this.authTokenProvider = authTokenProvider;
    }
}
