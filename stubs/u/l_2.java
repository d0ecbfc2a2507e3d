// Stand-in for CameraX's CameraFilter (R8 name); CameraX is not served.
package u;

public interface l_2 {
}
