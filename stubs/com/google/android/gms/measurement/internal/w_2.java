// Stand-in for a Play services measurement internal (not served; R8 name kept): the upload client that receives network responses.
package com.google.android.gms.measurement.internal;

import java.util.Map;

public class w_2 {
    public m_2 j;

    /** Takes an upload response: the stand-in logs its status. */
    public void m(String name, int status, Throwable error, byte[] response, Map headers) {
        this.j.zzq().m.log("Upload response (status, error)", status, error);
    }

    public b_2 store;

    public b_2 F() {
        return this.store;
    }

    /** Checks that the service is ready: the stand-in is always ready. */
    public void M() {
    }

    /** Sets a conditional user property. */
    public void A(i3.s6_2 property, i3.h6_2 app) {
        this.j.zzq().m.log("Setting conditional user property (app, value)", app.f, property.h.n0());
    }

    /** Clears a conditional user property. */
    public void l(i3.s6_2 property, i3.h6_2 app) {
        this.j.zzq().m.log("Removing conditional user property (app)", app.f);
    }

    /** Logs an event for an app. */
    public void g(i3.l_2 event, i3.h6_2 app) {
        h(event, app.f);
    }

    /** Logs an event for an app id. */
    public void h(i3.l_2 event, String appId) {
        this.j.zzq().m.log("Logging event (app, event)", appId, event);
    }

    /** Sets a user property. */
    public void y(i3.e6_2 property, i3.h6_2 app) {
        this.j.zzq().m.log("Setting user property (app, value)", app.f, property.n0());
    }

    /** Clears a user property. */
    public void j(i3.e6_2 property, i3.h6_2 app) {
        this.j.zzq().m.log("Removing user property (app)", app.f);
    }

    public Component.Logger zzq() {
        return this.j.zzq();
    }
}
