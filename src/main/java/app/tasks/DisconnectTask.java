/*
 * When run, calls a(null) on owner.a.o; the fragment is only passed to the superclass constructor.
 */
package app.tasks;

public final class DisconnectTask extends f0_2 {
    public final v_2 owner;

    public DisconnectTask(v_2 owner, e0_2 fragment) {
        super(fragment);
        this.owner = owner;
    }

    @Override
    public final void a() {
        this.owner.a.o.a(null);
    }
}
