// Stand-in for a Play services measurement internal (not served; R8 name kept): writes parameter values into their records.
package i3;

import com.google.android.gms.internal.measurement.zzcd;

public class c6_2 {
    public void B(zzcd.zze.zza param, Object value) {
        param.value = value;
    }
}
