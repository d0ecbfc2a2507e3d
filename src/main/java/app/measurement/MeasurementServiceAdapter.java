/*
 * Implements c5_2 by forwarding each call, with its arguments unchanged, to the held zzag object
 * and returning its result. Several targets don't share the caller's name, so match each method by
 * the call in its body.
 */
package app.measurement;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.internal.measurement.zzag;

import i3.c5_2;

import java.util.List;
import java.util.Map;

public final class MeasurementServiceAdapter implements c5_2 {
    @NonNull
    public final zzag measurementService;

    public MeasurementServiceAdapter(@NonNull zzag service) {
        this.measurementService = service;
    }

    @Override
    public final List<Bundle> a(@Nullable String first, @Nullable String second) {
        return this.measurementService.zzb(first, second);
    }

    /**
     * The include flag is passed through as the third argument.
     */
    @Override
    public final Map<String, Object> b(@Nullable String first, @Nullable String second, boolean include) {
        return this.measurementService.zza(first, second, include);
    }

    /**
     * Goes to the three-argument zzb, while d goes to zza; the letters are crossed.
     */
    @Override
    public final void c(@Nullable String first, @Nullable String second, @Nullable Bundle bundle) {
        this.measurementService.zzb(first, second, bundle);
    }

    @Override
    public final void d(@Nullable String first, @Nullable String second, @Nullable Bundle bundle) {
        this.measurementService.zza(first, second, bundle);
    }

    /**
     * No-argument zza reads zzf, and the one-argument zza below writes through zzb.
     */
    @Override
    public final String zza() {
        return this.measurementService.zzf();
    }

    @Override
    public final void zza(@Nullable String value) {
        this.measurementService.zzb(value);
    }

    @Override
    public final String zzb() {
        return this.measurementService.zzg();
    }

    @Override
    public final void zzb(@Nullable String value) {
        this.measurementService.zzc(value);
    }

    /**
     * The String overload of zzc forwards to zzd(String) and returns its int.
     */
    @Override
    public final int zzc(@Nullable String value) {
        return this.measurementService.zzd(value);
    }

    /**
     * zzc and zzd are swapped here: zzc() calls zzd() and zzd() calls zzc().
     */
    @Override
    public final String zzc() {
        return this.measurementService.zzd();
    }

    @Override
    public final String zzd() {
        return this.measurementService.zzc();
    }

    @Override
    public final void zza(@Nullable Bundle bundle) {
        this.measurementService.zza(bundle);
    }

    @Override
    public final long zze() {
        return this.measurementService.zze();
    }
}
