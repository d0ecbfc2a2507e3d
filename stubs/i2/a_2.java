// Stand-in for the event-transport runtime's JobScheduler-based work scheduler (R8 name kept).
package i2;

import android.content.Context;

public class a_2 implements j_2 {
    public final Context context;
    public final j2.d_2 eventStore;
    /** The job scheduler's configuration (the runtime's SchedulerConfig). */
    public final Object config;

    public a_2(Context context, j2.d_2 eventStore, Object config) {
        this.context = context;
        this.eventStore = eventStore;
        this.config = config;
    }

    @Override
    public void a(c2.k_2 transportContext, int attemptNumber) {
        // No transport backend is served, so there is no upload job to schedule.
    }
}
