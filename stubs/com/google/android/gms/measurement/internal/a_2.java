// Stand-in for a Play services measurement internal (not served; R8 name kept): the measurement configuration: flags and settings, all at their defaults.
package com.google.android.gms.measurement.internal;

public class a_2 {
    public long k(String appId, d_2 flag) {
        return flag.defaultLong;
    }

    public String a(String key, String defaultValue) {
        return defaultValue;
    }

    public boolean u() {
        return false;
    }

    public boolean l(d_2 flag) {
        return flag.defaultLong != 0L;
    }

    public boolean v() {
        return false;
    }
}
