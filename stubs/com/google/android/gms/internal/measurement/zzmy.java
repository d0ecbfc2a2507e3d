// Stand-in for a Play services measurement internal (not served): the Install Referrer feature switch, off here.
package com.google.android.gms.internal.measurement;

public final class zzmy {
    public static boolean zzb() {
        return false;
    }
}
