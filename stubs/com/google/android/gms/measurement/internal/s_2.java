// Stand-in for a Play services measurement internal (not served; R8 name kept): the measurement service client.
package com.google.android.gms.measurement.internal;

import android.content.ComponentName;

public class s_2 extends Component {
    public static void t(s_2 client, ComponentName name) {
    }
}
