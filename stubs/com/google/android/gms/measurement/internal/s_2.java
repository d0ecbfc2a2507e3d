// Stand-in for a Play services measurement internal (not served; R8 name kept): the measurement service client.
package com.google.android.gms.measurement.internal;

import android.content.ComponentName;

public class s_2 extends Component {
    public static void t(s_2 client, ComponentName name) {
    }

    /** The bound measurement service, null while disconnected. */
    public i3.d3_2 d;

    public j_2 i() {
        return this.a.prefs;
    }

    public p_2 k() {
        return this.a.eventLogger;
    }

    public y_2 h() {
        return this.a.urlBuilder;
    }

    /** Marks the service as used now: the stand-in has no idle timer to restart. */
    public void C() {
    }
}
