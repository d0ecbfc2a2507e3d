// Stand-in for Firebase Auth's internal remote service interface (not served): only the members this project calls.
package com.google.firebase.auth.api.internal;

public interface zzey {
    void zza(String first, String second, Object callback);

    void zza(Object request, Object callback);

    void zzi(Object request, Object callback);
}
