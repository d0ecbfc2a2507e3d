// Stand-in for a Play services measurement internal (not served; R8 name kept): the upload job handler.
package com.google.android.gms.measurement.internal;

public class x_2 {
    /** The job's service, which is also the upload client's host. */
    public Object f;
}
