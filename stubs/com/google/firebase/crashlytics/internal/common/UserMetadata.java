// Stand-in for Firebase Crashlytics' internal UserMetadata (not served): only the members this project calls.
package com.google.firebase.crashlytics.internal.common;

public class UserMetadata {
    private String userId;

    public String getUserId() {
        return userId;
    }
}
