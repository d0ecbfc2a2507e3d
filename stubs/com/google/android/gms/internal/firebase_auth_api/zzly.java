// Stand-in for Firebase Auth's internal request (not served): a value and the user's token.
package com.google.android.gms.internal.firebase_auth_api;

public final class zzly {
    public final String value;

    public final String idToken;

    public zzly(String value, String idToken) {
        this.value = value;
        this.idToken = idToken;
    }
}
