// Stand-in for Firebase Auth's internal token response (not served): the id token and the refresh token.
package com.google.android.gms.internal.firebase_auth_api;

public final class zzmr {
    public String idToken;

    public String refreshToken;

    public String zza() {
        return this.idToken;
    }

    public String zzb() {
        return this.refreshToken;
    }
}
