// Stand-in for a Play services measurement internal (not served; R8 name kept): the measurement storage and network component.
package com.google.android.gms.measurement.internal;

public class q_2 extends Component {
}
