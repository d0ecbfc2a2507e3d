/*
 * Implements Scheduler by turning each request into a task run on the injected executor. The task
 * receives this scheduler together with the transport context, callback and event info. The
 * backend, job initializer, event store and synchronizer are held as public final fields.
 */
package app.scheduling;

import c2.g_2;
import c2.k_2;
import c2.n_2;

import i2.j_2;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

/** Hands each scheduling request to the executor. */
public class DefaultScheduler implements Scheduler {
  /**
   * Named after n_2's class name, not this class.
   */
  public static final Logger logger = Logger.getLogger(n_2.class.getName());

  public final Executor executor;

  public final d2.d_2 backend;
  public final j_2 jobInitializer;
  public final j2.d_2 eventStore;

  public final k2.b_2 synchronizer;

  public DefaultScheduler(
      Executor executor,
      d2.d_2 backend,
      j_2 jobInitializer,
      j2.d_2 eventStore,
      k2.b_2 synchronizer
      ) {
    this.executor = executor;
    this.backend = backend;
    this.jobInitializer = jobInitializer;
    this.eventStore = eventStore;
    this.synchronizer = synchronizer;
  }

  @Override
  public void schedule(
          final k_2 transportContext, final g_2 eventInfo, final z1.g_2 callback) {
    // Returns at once; the work happens on whatever thread the executor uses.
    executor.execute(new androidx.camera.view.n_2(this,transportContext,callback,eventInfo));
  }
}
