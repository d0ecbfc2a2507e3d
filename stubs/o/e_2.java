// Stand-in for the camera library's release step (R8 name kept): completes the release completer.
package o;

public final class e_2 implements Runnable {
    public final p_2 session;
    public final e0.b_2.a_2 completer;

    public e_2(p_2 session, e0.b_2.a_2 completer) {
        this.session = session;
        this.completer = completer;
    }

    @Override
    public void run() {
        this.completer.b(null);
    }
}
