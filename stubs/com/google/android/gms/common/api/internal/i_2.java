// Stand-in for a Play services internal (not served; R8 name kept): a client made of two sub-clients that report to one host.
package com.google.android.gms.common.api.internal;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class i_2 {
    public final Lock l = new ReentrantLock();
    /** The connection hints gathered from the sub-clients. */
    public Bundle h;
    /** The result of each sub-client, null until it reports. */
    public ConnectionResult i;
    public ConnectionResult j;
    /** Set while one sub-client is suspended and the other has not yet followed. */
    public boolean k;
    /** The host, and the two sub-clients' own callbacks. */
    public Host b;
    public Host c;
    public Host d;

    public interface Host {
        void a(int cause);

        void h(int cause, boolean remote);

        void e(ConnectionResult result, Bundle hints);
    }

    /** Once both sub-clients reported, hands the first failure (or success) and the hints to the host. */
    public static void o(i_2 client) {
        if (client.i == null || client.j == null) {
            return;
        }
        ConnectionResult result = client.i.isSuccess() ? client.j : client.i;
        client.b.e(result, result.isSuccess() ? client.h : null);
    }

    /** Tells the host that the connection was suspended and forgets both results. */
    public static void n(i_2 client, int cause, boolean remote) {
        client.b.h(cause, remote);
        client.i = null;
        client.j = null;
    }
}
