// Stand-in for a Play services internal (not served; R8 name kept): a client holding its service binding.
package com.google.android.gms.common.api.internal;

public class n_2 {
    public app.tasks.ServiceBinding i;
}
