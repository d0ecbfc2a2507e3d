// Stand-in for Firebase Auth's internal request (not served): wraps one value.
package com.google.android.gms.internal.firebase_auth_api;

public final class zzlm {
    public final String value;

    public zzlm(String value) {
        this.value = value;
    }

    public String zza() {
        return this.value;
    }
}
