// Stand-in for a Play services API-manager connection (not served; R8 name kept).
package com.google.android.gms.common.api.internal;

public class q_2 {
    public com.google.android.gms.common.api.a_2.f_2 b;
    public int l;

    public void j() {
    }
}
