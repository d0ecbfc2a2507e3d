// Stand-in for Play services measurement's scion interface (not served): only the members this project calls.
package i3;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

public interface c5_2 {
    List<Bundle> a(String first, String second);

    Map<String, Object> b(String first, String second, boolean include);

    void c(String first, String second, Bundle bundle);

    void d(String first, String second, Bundle bundle);

    String zza();

    void zza(String value);

    String zzb();

    void zzb(String value);

    int zzc(String value);

    String zzc();

    String zzd();

    void zza(Bundle bundle);

    long zze();
}
