// Stand-in for Firebase Realtime Database's internal AuthTokenProvider (not served): only the members this project calls.
package com.google.firebase.database.core;

import com.google.firebase.database.connection.ConnectionAuthTokenProvider;

public interface AuthTokenProvider {
    interface GetTokenCompletionListener extends ConnectionAuthTokenProvider.GetTokenCallback {
    }

    interface TokenChangeListener {
        void onTokenChange(String token);
    }
}
