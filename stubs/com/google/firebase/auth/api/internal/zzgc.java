// Stand-in for Firebase Auth's internal response callback (not served): only the members this project calls.
package com.google.firebase.auth.api.internal;

public interface zzgc {
    void zza(Object response);

    void zza(String error);
}
