// Stand-in for Firebase Realtime Database's internal ConnectionAuthTokenProvider (not served): only the members this project calls.
package com.google.firebase.database.connection;

public interface ConnectionAuthTokenProvider {
    interface GetTokenCallback {
        void onSuccess(String token);

        void onError(String error);
    }
}
