// Stand-in for Firebase Auth's internal result callback (not served): only the members this project calls.
package com.google.firebase.auth.api.internal;

public interface zzfz {
    void zza(String error);
}
