// Stand-in for the camera library's streaming session (R8 name kept): its start completer.
package o;

public class b1_2 {
    public e0.b_2.a_2 p;
}
