// Stand-in for a Play services measurement internal (not served; R8 name kept): the shared base of its components: the host, the checks and the log channels.
package com.google.android.gms.measurement.internal;

public class Component {
    public m_2 a;

    public void e() {
    }

    public void l() {
    }

    public Logger zzq() {
        return this.a.logger;
    }

    public Scheduler zzp() {
        return this.a.scheduler;
    }

    /** The log channels by level. */
    public static final class Logger extends h_2 {
    }

    /** Runs the component's background work on one thread. */
    public static final class Scheduler {
        public final java.util.concurrent.ExecutorService executor = java.util.concurrent.Executors.newSingleThreadExecutor();

        public void e() {
        }

        public void u(Runnable task) {
            this.executor.execute(task);
        }
    }
}
