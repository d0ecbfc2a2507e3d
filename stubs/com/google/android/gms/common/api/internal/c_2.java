// Stand-in for the Play services API manager (not served; R8 name kept): its connections and handler.
package com.google.android.gms.common.api.internal;

import android.os.Handler;
import android.os.Looper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class c_2 {
    public final Map<Object, q_2> j = new ConcurrentHashMap<>();
    public final Handler n = new Handler(Looper.getMainLooper());

    /** Whether telemetry may be sent; the stand-in sends none. */
    public boolean b() {
        return false;
    }
}
