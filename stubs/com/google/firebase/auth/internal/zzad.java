// Stand-in for Firebase Auth's internal sign-in value holder (not served): only the members this project calls.
package com.google.firebase.auth.internal;

public final class zzad {
    public String value;

    public static String zza(zzad holder) {
        return holder.value;
    }
}
