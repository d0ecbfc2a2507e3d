// Stand-in for Firebase Auth's internal request (not served): the user's token.
package com.google.android.gms.internal.firebase_auth_api;

public final class zzlw {
    public final String idToken;

    public zzlw(String idToken) {
        this.idToken = idToken;
    }
}
