// Stand-in for CameraX's settable future (R8 name); CameraX is not served.
package y;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

public class c_2<V> implements s4.a_2<V> {
    private boolean done;
    private V value;
    private Throwable failure;
    private final List<Runnable> listeners = new ArrayList<>();

    public static <V> c_2<V> of(V value) {
        c_2<V> future = new c_2<>();
        future.set(value);
        return future;
    }

    public static <V> c_2<V> failed(Throwable failure) {
        c_2<V> future = new c_2<>();
        future.setFailure(failure);
        return future;
    }

    public void set(V value) {
        this.value = value;
        complete();
    }

    public void setFailure(Throwable failure) {
        this.failure = failure;
        complete();
    }

    private void complete() {
        List<Runnable> pending;
        synchronized (this) {
            done = true;
            pending = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (Runnable listener : pending) listener.run();
    }

    @Override
    public void a(final Runnable listener, final Executor executor) {
        Runnable task = new Runnable() {
            @Override
            public void run() {
                executor.execute(listener);
            }
        };
        synchronized (this) {
            if (!done) {
                listeners.add(task);
                return;
            }
        }
        task.run();
    }

    /**
     * Cancelling is not supported: it always returns false, unlike CameraX's resolvable future,
     * which can be cancelled.
     */
    @Override public boolean cancel(boolean mayInterruptIfRunning) { return false; }
    @Override public boolean isCancelled() { return false; }
    @Override public synchronized boolean isDone() { return done; }

    @Override
    public V get() throws ExecutionException {
        // Throws at once when the future is not done, where Future.get would block until a value
        // or failure is set.
        if (!isDone()) throw new IllegalStateException("Not done");
        if (failure != null) throw new ExecutionException(failure);
        return value;
    }

    @Override
    public V get(long timeout, TimeUnit unit) throws ExecutionException {
        // The timeout is ignored, so no TimeoutException is ever thrown.
        return get();
    }
}
