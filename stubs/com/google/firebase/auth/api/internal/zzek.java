// Stand-in for Firebase Auth's internal client interface (not served): only the members this project calls.
package com.google.firebase.auth.api.internal;

public interface zzek {
    zzey zza();
}
