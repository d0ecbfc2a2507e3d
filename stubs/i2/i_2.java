// Stand-in for the event-transport runtime's work initializer (R8 name kept).
package i2;

import java.util.concurrent.Executor;

public class i_2 {
    public final Executor executor;
    public final j2.d_2 eventStore;
    public final j_2 scheduler;
    public final k2.b_2 guard;

    public i_2(Executor executor, j2.d_2 eventStore, j_2 scheduler, k2.b_2 guard) {
        this.executor = executor;
        this.eventStore = eventStore;
        this.scheduler = scheduler;
        this.guard = guard;
    }
}
