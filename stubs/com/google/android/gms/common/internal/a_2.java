// Stand-in for the Play services base client (not served; R8 name kept): the telemetry members.
package com.google.android.gms.common.internal;

public abstract class a_2 implements com.google.android.gms.common.api.a_2.f_2 {
    public abstract int getGCoreServiceId();

    public boolean hasConnectionInfo() {
        return false;
    }

    /**
     * Always false in this stub; Play services' BaseGmsClient returns true while a connection is
     * being made.
     */
    public boolean isConnecting() {
        return false;
    }

    public w2.c_2 getTelemetryConfiguration() {
        return null;
    }

    /** The bound service, set once connected. */
    protected android.os.IInterface service;

    public android.os.IInterface getService() {
        if (this.service == null) {
            throw new IllegalStateException("Not connected. Call connect() and wait for onConnected() to be called.");
        }
        return this.service;
    }
}
