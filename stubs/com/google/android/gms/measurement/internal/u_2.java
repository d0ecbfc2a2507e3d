// Stand-in for a Play services measurement internal (not served; R8 name kept): the engagement tracker.
package com.google.android.gms.measurement.internal;

public class u_2 {
    public final Timer c = new Timer();
    public long b;

    public static final class Timer {
        public void c() {
        }
    }
}
