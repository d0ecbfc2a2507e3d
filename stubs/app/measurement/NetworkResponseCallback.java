// Stand-in for the measurement network response listener (library internal, not served).
package app.measurement;

import java.util.Map;

public interface NetworkResponseCallback {
    void onNetworkResponse(String name, int status, Throwable error, byte[] response, Map headers);
}
