// Stand-in for the Play services connection callbacks (not served).
package app.api;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

public interface ConnectionStateListener {
    void onConnected(Bundle bundle);

    void onResultChanged(ConnectionResult result);

    void onConnectionSuspended(int cause, boolean remote);
}
