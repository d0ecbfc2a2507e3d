// Stand-in for a Play services measurement internal (not served; R8 name kept): the deferred deep-link component.
package com.google.android.gms.measurement.internal;

public class p_2 extends Component {
    public j_2 i() {
        return this.a.prefs;
    }

    /** Logs an event with its origin: the stand-in writes it to the debug channel. */
    public void E(String origin, String name, android.os.Bundle params) {
        zzq().m.log("Logging event (origin, name)", origin, name + " " + params);
    }

    /** The cached app instance id. */
    public final java.util.concurrent.atomic.AtomicReference<String> g = new java.util.concurrent.atomic.AtomicReference<>();
}
