// Stand-in for the camera library's synchronized capture session (R8 name kept): its lock and release completer.
package o;

public class j0_2 {
    public final Object a = new Object();
    public e0.b_2.a_2 n_3;
}
