// Stand-in for CameraXConfig (R8 name); CameraX is not served, so the configuration holds no options.
package u;

import java.util.HashMap;
import java.util.Map;

public class w_2 {
    // Option key of the minimum log level.
    public static final Object x = new Object();

    public final Map<Object, Object> options = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <T> T a(Object key, T valueIfMissing) {
        return options.containsKey(key) ? (T) options.get(key) : valueIfMissing;
    }

    public interface b_2 {
        w_2 getCameraXConfig();
    }
}
