// Stand-in for the Play services measurement bundle receiver (not served).
package com.google.android.gms.internal.measurement;

import android.os.Bundle;
import android.os.RemoteException;

public interface zzw {
    void zza(Bundle result) throws RemoteException;
}
