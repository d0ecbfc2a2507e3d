// Stand-in for CameraX's PreviewConfig (R8 name); CameraX is not served.
package v;

public class x0_2 {
    public final s0_2 options;

    public x0_2(s0_2 options) {
        this.options = options;
    }
}
