// Stand-in for Play services measurement's internal SDK client (not served): only the members this project calls.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

public abstract class zzag {
    public abstract List<Bundle> zzb(String first, String second);

    public abstract Map<String, Object> zza(String first, String second, boolean include);

    public abstract void zzb(String first, String second, Bundle bundle);

    public abstract void zza(String first, String second, Bundle bundle);

    public abstract String zzf();

    public abstract void zzb(String value);

    public abstract String zzg();

    public abstract void zzc(String value);

    public abstract int zzd(String value);

    public abstract String zzd();

    public abstract String zzc();

    public abstract void zza(Bundle bundle);

    public abstract long zze();

    public abstract String zzh();
}
