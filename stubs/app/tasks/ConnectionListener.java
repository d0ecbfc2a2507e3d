// Stand-in for the Play services connection listener (not served).
package app.tasks;

import com.google.android.gms.common.ConnectionResult;

public interface ConnectionListener {
    void onConnectionFailed(ConnectionResult connectionResult);
}
