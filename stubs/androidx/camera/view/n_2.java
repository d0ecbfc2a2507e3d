// Stand-in for the R8-merged Runnable that DefaultScheduler hands to its executor; the transport runtime it feeds is not served.
package androidx.camera.view;

import app.scheduling.DefaultScheduler;

public final class n_2 implements Runnable {
    public final DefaultScheduler scheduler;
    public final c2.k_2 transportContext;
    public final z1.g_2 callback;
    public final c2.g_2 eventInfo;

    public n_2(DefaultScheduler scheduler, c2.k_2 transportContext, z1.g_2 callback, c2.g_2 eventInfo) {
        this.scheduler = scheduler;
        this.transportContext = transportContext;
        this.callback = callback;
        this.eventInfo = eventInfo;
    }

    @Override
    public void run() {
        // Nothing to send to: no transport backend is served, so the event is dropped.
    }
}
