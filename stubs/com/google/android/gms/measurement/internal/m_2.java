// Stand-in for a Play services measurement internal (not served; R8 name kept): the measurement host.
package com.google.android.gms.measurement.internal;

import android.content.Context;

public class m_2 {
    public Context a;
    public a_2 g = new a_2();
    public Object n = new app.util.RealtimeClock();
    public final Component.Logger logger = new Component.Logger();
    public final Component.Scheduler scheduler = new Component.Scheduler();
    public q_2 storage;
    public app.measurement.AppIdentity identity = new app.measurement.AppIdentity();
    public j_2 prefs;
    public y_2 urlBuilder;

    public Component.Scheduler zzp() {
        return this.scheduler;
    }

    public Component.Logger zzq() {
        return this.logger;
    }

    public q_2 i() {
        return this.storage;
    }

    public static void l(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    public app.measurement.AppIdentity u() {
        return this.identity;
    }

    public j_2 j() {
        return this.prefs;
    }

    public y_2 o() {
        return this.urlBuilder;
    }

    public p_2 eventLogger;

    public p_2 n() {
        return this.eventLogger;
    }

    public a_2 g() {
        return this.g;
    }

    public h_2 p() {
        return this.logger;
    }

    /** Whether measurement runs inside the Play services app itself; not here. */
    public boolean d() {
        return false;
    }
}
