// Stand-in for the Play services connection callbacks (not served).
package connection;

import android.os.Bundle;

public interface ConnectionMonitor {
    void onConnected(Bundle bundle);

    void onDisconnect(int cause, boolean remote);

    boolean isConnected();
}
