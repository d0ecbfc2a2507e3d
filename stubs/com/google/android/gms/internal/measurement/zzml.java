// Stand-in for a Play services measurement internal (not served): the consent feature switch, off here.
package com.google.android.gms.internal.measurement;

public final class zzml {
    public static boolean zzb() {
        return false;
    }
}
