// Stand-in for Guava's ListenableFuture as CameraX names it after R8; CameraX is not served.
package s4;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public interface a_2<V> extends Future<V> {
    // Runs listener on executor once the future is done.
    void a(Runnable listener, Executor executor);
}
