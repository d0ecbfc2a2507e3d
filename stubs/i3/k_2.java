// Stand-in for a Play services measurement parcel (not served; R8 name kept): an event's parameters.
package i3;

import android.os.Bundle;

public class k_2 {
    public final Bundle f;

    public k_2(Bundle params) {
        this.f = params;
    }

    public Object n0(String key) {
        return this.f.get(key);
    }

    @Override
    public String toString() {
        return this.f.toString();
    }
}
