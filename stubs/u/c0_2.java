// Stand-in for the CameraX logger (R8 name); CameraX is not served.
package u;

public final class c0_2 {
    // Minimum log level.
    public static int a = 3;
}
