// Stand-in for Firebase Auth's internal request (not served): the user's token and a value.
package com.google.android.gms.internal.firebase_auth_api;

public final class zzju {
    public final String idToken;

    public final String value;

    public zzju(String idToken, String value) {
        this.idToken = idToken;
        this.value = value;
    }
}
