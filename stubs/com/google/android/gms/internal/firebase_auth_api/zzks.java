// Stand-in for Firebase Auth's internal sign-in request (not served): only the members this project calls.
package com.google.android.gms.internal.firebase_auth_api;

public final class zzks {
    public final String first;

    public final String second;

    public zzks(String first, String second) {
        this.first = first;
        this.second = second;
    }
}
