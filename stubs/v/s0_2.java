// Stand-in for CameraX's MutableOptionsBundle (R8 name); CameraX is not served.
package v;

import java.util.HashMap;
import java.util.Map;

public class s0_2 {
    public final Map<Object, Object> options = new HashMap<>();

    public static s0_2 z() {
        return new s0_2();
    }

    @SuppressWarnings("unchecked")
    public <T> T a(Object key, T valueIfMissing) {
        return options.containsKey(key) ? (T) options.get(key) : valueIfMissing;
    }
}
