// Stand-in for a Play services measurement internal (not served; R8 name kept): the measurement URL and version helper.
package com.google.android.gms.measurement.internal;

public class y_2 extends Component {
    public long v0() {
        return 0L;
    }
}
