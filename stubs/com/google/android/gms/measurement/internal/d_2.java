// Stand-in for a Play services measurement internal (not served; R8 name kept): the measurement feature flags.
package com.google.android.gms.measurement.internal;

public final class d_2 {
    public static final d_2 b = new d_2(3600000L);
    public static final d_2 l0 = new d_2(0L);
    public static final d_2 u0 = new d_2(0L);

    public final long defaultLong;

    public d_2(long defaultLong) {
        this.defaultLong = defaultLong;
    }

    public static final d_2 s0 = new d_2(0L);
    public static final d_2 F0 = new d_2(0L);
}
