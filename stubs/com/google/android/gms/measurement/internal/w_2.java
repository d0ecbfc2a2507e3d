// Stand-in for a Play services measurement internal (not served; R8 name kept): the upload client that receives network responses.
package com.google.android.gms.measurement.internal;

import java.util.Map;

public class w_2 {
    public m_2 j;

    /** Takes an upload response: the stand-in logs its status. */
    public void m(String name, int status, Throwable error, byte[] response, Map headers) {
        this.j.zzq().m.log("Upload response (status, error)", status, error);
    }
}
