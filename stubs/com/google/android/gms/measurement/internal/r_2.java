// Stand-in for a Play services measurement internal (not served; R8 name kept): the screen tracker.
package com.google.android.gms.measurement.internal;

import android.os.Bundle;

public class r_2 extends Component {
    public Object j;

    public Object t(boolean current) {
        return this.j;
    }

    public static void x(Object screen, Bundle bundle, boolean overwrite) {
    }
}
