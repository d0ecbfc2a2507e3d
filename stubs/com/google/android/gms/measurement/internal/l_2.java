// Stand-in for a Play services measurement internal (not served; R8 name kept): the Install Referrer reader.
package com.google.android.gms.measurement.internal;

public class l_2 extends Component {
}
