// Stand-in for CameraX's ImageOutputConfig option keys (R8 name); CameraX is not served.
package v;

public final class i0_2 {
    // Target aspect ratio and target resolution.
    public static final Object b = new Object();
    public static final Object d = new Object();
}
