// Stand-in for CameraX's chaining future (R8 name): maps the input future's value; CameraX is not served.
package y;

import java.util.concurrent.ExecutionException;

public class b_2<V> extends c_2<V> implements Runnable {
    public final e_2 function;
    public final s4.a_2<?> input;

    public b_2(e_2 function, s4.a_2<?> input) {
        this.function = function;
        this.input = input;
    }

    // Runs when the input is done.
    @Override
    @SuppressWarnings("unchecked")
    public void run() {
        try {
            set((V) function.apply(input.get()));
        } catch (ExecutionException e) {
            setFailure(e.getCause());
        } catch (InterruptedException | RuntimeException e) {
            setFailure(e);
        }
    }
}
