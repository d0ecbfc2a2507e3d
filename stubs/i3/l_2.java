// Stand-in for a Play services measurement parcel (not served; R8 name kept): an event: name, parameters, origin and time.
package i3;

public class l_2 {
    public final String f;
    public final k_2 g;
    public final String h;
    public final long i;

    public l_2(String name, k_2 params, String origin, long time) {
        this.f = name;
        this.g = params;
        this.h = origin;
        this.i = time;
    }

    @Override
    public String toString() {
        return "origin=" + this.h + ",name=" + this.f + ",params=" + this.g;
    }
}
