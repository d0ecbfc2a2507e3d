// Stand-in for a Play services queued step (not served; R8 name kept).
package app.tasks;

public abstract class f0_2 {
    public final e0_2 fragment;

    public f0_2(e0_2 fragment) {
        this.fragment = fragment;
    }

    public abstract void a();
}
