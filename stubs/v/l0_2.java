// Stand-in for CameraX's lens-facing camera filter (R8 name); CameraX is not served.
package v;

public class l0_2 implements u.l_2 {
    public final int lensFacing;

    public l0_2(int lensFacing) {
        this.lensFacing = lensFacing;
    }
}
