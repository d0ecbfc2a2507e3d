/*
 * Provider whose get() builds one of two objects, chosen by switchId. Case 0 builds an i2.a_2 from
 * a context, event store and job scheduler. Any other value builds an i_2 by casting the same four
 * providers' results to the types it needs. Each get() call creates a new object.
 */
package app.scheduling;

import android.content.Context;

import i2.i_2;
import i2.j_2;

import j2.d_2;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.c_2;

import java.util.concurrent.Executor;

import javax.inject.Provider;

/** Provider that builds one of two objects depending on {@code switchId}. */
public final class SchedulerFactory implements Provider {
  public final Provider<Context> contextProvider;
  public final Provider<d_2> eventStoreProvider;
  public final Provider<c_2> jobSchedulerProvider;
  public final Provider<l2.a_2> synchronizerProvider;
  public final int switchId;

  public SchedulerFactory(
      Provider contextProvider,
      Provider eventStoreProvider,
      Provider jobSchedulerProvider,
      Provider synchronizerProvider, int switchId) {
    this.switchId = switchId;
    // Both branches store the same four providers, so switchId changes only what get() builds.
    if (switchId != 1) {
      this.contextProvider = contextProvider;
      this.eventStoreProvider = eventStoreProvider;
      this.jobSchedulerProvider = jobSchedulerProvider;
      this.synchronizerProvider = synchronizerProvider;
      return;
    }
    this.contextProvider = contextProvider;
    this.eventStoreProvider = eventStoreProvider;
    this.jobSchedulerProvider = jobSchedulerProvider;
    this.synchronizerProvider = synchronizerProvider;
  }

  @Override
  public Object get() {
    switch (switchId) {
      case 0:
        {
          Context context = contextProvider.get();
          d_2 eventStore = eventStoreProvider.get();
          c_2 jobScheduler = jobSchedulerProvider.get();
          // Called for its effect only; the result is not passed to i2.a_2.
          synchronizerProvider.get();
          return new i2.a_2(context, eventStore, jobScheduler);
        }
      // Covers every switchId except 0, including negative ones. The declared generic types don't
      // hold here: contextProvider must supply an Executor, jobSchedulerProvider a j_2 and
      // synchronizerProvider a k2.b_2, or a ClassCastException is thrown.
      default:
        return new i_2(
            (Executor) contextProvider.get(),
            eventStoreProvider.get(),
            (j_2) jobSchedulerProvider.get(),
            (k2.b_2) synchronizerProvider.get());
    }
  }
}
