// Stand-in for Firebase Auth's internal request (not served): its three values.
package com.google.android.gms.internal.firebase_auth_api;

public final class zzko {
    public final String first;

    public final String second;

    public final String third;

    public zzko(String first, String second, String third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
