// Stand-in for a Play services measurement internal (not served; R8 name kept): the measurement logger: its channels by level and its value formatting.
package com.google.android.gms.measurement.internal;

import android.util.Log;

import app.measurement.LogChannel;

public class h_2 {
    public final LogChannel f = new LogChannel(Log.ERROR);
    public final LogChannel i = new LogChannel(Log.WARN);
    public final LogChannel k = new LogChannel(Log.INFO);
    public final LogChannel l = new LogChannel(Log.VERBOSE);
    public final LogChannel m = new LogChannel(Log.DEBUG);
    public final LogChannel n = new LogChannel(Log.VERBOSE);

    /** An app id as it is written into logs. */
    public static Object p(String appId) {
        return appId;
    }

    /** A parameter name as it is written into logs. */
    public String u(String name) {
        return name;
    }

    /** An app id as it is written into logs. */
    public Object r(String appId) {
        return p(appId);
    }
}
