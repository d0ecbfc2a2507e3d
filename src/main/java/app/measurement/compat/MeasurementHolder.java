package app.measurement.compat;

import com.google.android.gms.internal.measurement.zzag;

/** Holds a single measurement {@link zzag} instance. */
public class MeasurementHolder {
  /**
   * Stored as passed: not copied, not null-checked, never reassigned.
   */
  public final zzag event;

  public MeasurementHolder(zzag event) {
    this.event = event;
  }
}
