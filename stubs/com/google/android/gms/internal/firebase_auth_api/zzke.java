// Stand-in for Firebase Auth's internal request (not served): the user's token.
package com.google.android.gms.internal.firebase_auth_api;

public final class zzke {
    public final String idToken;

    public zzke(String idToken) {
        this.idToken = idToken;
    }
}
