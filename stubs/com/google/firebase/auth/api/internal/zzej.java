// Stand-in for Firebase Auth's internal Play services availability flag (not served): only the members this project calls.
package com.google.firebase.auth.api.internal;

public final class zzej {
    public static volatile boolean available;

    public static void zza(boolean isAvailable) {
        available = isAvailable;
    }
}
