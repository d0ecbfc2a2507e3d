// Stand-in for the camera library's options-update step (R8 name kept): completes the completer.
package t;

public final class a_2 implements Runnable {
    public final d_2 control;
    public final e0.b_2.a_2 completer;
    public final int kind;

    public a_2(d_2 control, e0.b_2.a_2 completer, int kind) {
        this.control = control;
        this.completer = completer;
        this.kind = kind;
    }

    @Override
    public void run() {
        this.completer.b(null);
    }
}
