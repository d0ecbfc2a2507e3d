// Stand-in for Firebase Auth's internal in-flight phone verification registry (not served): only the members this project calls.
package com.google.firebase.auth.api.internal;

public final class zzgi {
    public static void zza(String phoneNumber) {
        // No phone verification runs here, so there is nothing in flight to clear.
    }
}
