// Stand-in for CameraX's UseCase (R8 name); CameraX is not served.
package u;

public class p0_2 {
    public enum c_2 { ACTIVE, INACTIVE }

    public c_2 c_4 = c_2.INACTIVE;

    // Tells the bound camera the state changed; there is no camera here.
    public void h() {
    }
}
