// Stand-in for Firebase Auth's internal remote service interface (not served): only the members this project calls.
package com.google.firebase.auth.api.internal;

public interface zzey {
    void zza(String first, String second, Object callback);

    void zza(Object request, Object callback);

    void zzi(Object request, Object callback);

    void zza(Object callback);

    void zza(String first, String second, String third, Object callback);

    void zzb(String value, Object callback);

    void zzb(String first, String second, Object callback);

    void zzc(String value, Object callback);

    void zzc(String first, String second, Object callback);

    void zzd(String first, String second, Object callback);

    void zze(String value, Object callback);

    void zze(String first, String second, Object callback);

    void zzf(String value, Object callback);

    void zzf(String first, String second, Object callback);

    void zzg(String value, Object callback);

    void zzj(String value, Object callback);

    void zzk(String value, Object callback);
}
