// Stand-in for a Play services measurement internal (not served; R8 name kept): the measurement service binder.
package com.google.android.gms.measurement.internal;

public class n_2 {
    public w_2 a;
}
