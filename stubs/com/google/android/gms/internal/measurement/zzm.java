// Stand-in for Play services measurement's runnable wrapper (not served): only the members this project calls.
package com.google.android.gms.internal.measurement;

public final class zzm {
    private static final zzm INSTANCE = new zzm();

    public static zzm zza() {
        return INSTANCE;
    }

    /** Nothing is traced here, so the runnable is returned as it is. */
    public Runnable zza(Runnable runnable) {
        return runnable;
    }
}
