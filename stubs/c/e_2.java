// Stand-in for the camera library's precondition helper (R8 name kept).
package c;

public final class e_2 {
    public static void h(boolean condition, String message) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }
}
