/*
 * Contract for accepting an event with its context and a callback.
 */
package app.scheduling;

import c2.g_2;
import c2.k_2;

public interface Scheduler {
  void schedule(
            k_2 transportContext, g_2 eventInfo, z1.g_2 callback);
}
