/*
 * Pool with no core threads and one worker at most, so tasks run one at a time; an idle worker
 * stops after 30 units of the given TimeUnit.
 */
package app.measurement;

import androidx.annotation.NonNull;

import com.google.android.gms.internal.measurement.zzm;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class TrackingExecutor extends ThreadPoolExecutor {
    public TrackingExecutor(TimeUnit timeUnit, BlockingQueue blockingQueue) {
        super(0, 1, 30L, timeUnit, blockingQueue);
    }

    @Override
    public final void execute(@NonNull Runnable runnable) {
        // Each runnable is passed through zzm.zza().zza, and the returned runnable is what gets
        // queued.
        super.execute(zzm.zza().zza(runnable));
    }
}
