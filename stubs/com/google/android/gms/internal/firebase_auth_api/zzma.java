// Stand-in for Firebase Auth's internal email request (not served): only the members this project calls.
package com.google.android.gms.internal.firebase_auth_api;

public final class zzma {
    public final String first;

    public final String second;

    public zzma(String first, String second) {
        this.first = first;
        this.second = second;
    }
}
