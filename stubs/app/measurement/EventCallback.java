// Stand-in for the measurement event listener (library internal, not served).
package app.measurement;

import android.os.Bundle;

public interface EventCallback {
    void onEvent(String name, Bundle params);
}
