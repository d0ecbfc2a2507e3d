// Stand-in for the Play services connection listener (not served).
package app.tasks;

import services.ConnectionStatus;

public interface ConnectionListener {
    void onConnectionFailed(ConnectionStatus connectionResult);
}
