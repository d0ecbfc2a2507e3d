// Stand-in for the Play services measurement service interface (not served; R8 name kept).
package i3;

import android.os.Bundle;
import android.os.RemoteException;

public interface d3_2 {
    String p(h6_2 app) throws RemoteException;

    void q(Bundle params, h6_2 app) throws RemoteException;
}
