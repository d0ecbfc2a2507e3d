// Stand-in for Firebase Auth's internal token record (not served): only the members this project calls.
package com.google.android.gms.internal.firebase_auth_api;

public final class zzni {
    public final String refreshToken;

    public final String accessToken;

    public final Long expiresIn;

    public final String tokenType;

    public zzni(String refreshToken, String accessToken, Long expiresIn, String tokenType) {
        this.refreshToken = refreshToken;
        this.accessToken = accessToken;
        this.expiresIn = expiresIn;
        this.tokenType = tokenType;
    }
}
