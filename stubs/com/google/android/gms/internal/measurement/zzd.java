// Stand-in for the Install Referrer service interface (not served; R8 name kept).
package com.google.android.gms.internal.measurement;

import android.os.Bundle;
import android.os.RemoteException;

public interface zzd {
    Bundle zza(Bundle request) throws RemoteException;
}
