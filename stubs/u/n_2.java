// Stand-in for CameraX's CameraSelector (R8 name); CameraX is not served.
package u;

import java.util.LinkedHashSet;

public class n_2 {
    public final LinkedHashSet<l_2> filters;

    public n_2(LinkedHashSet<l_2> filters) {
        this.filters = filters;
    }
}
