// Stand-in for a Play services measurement internal (not served; R8 name kept): a service-disconnect step.
package com.google.android.gms.measurement.internal;

public class t_2 {
    public s_2 h;
}
