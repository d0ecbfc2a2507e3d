// Stand-in for CameraX's executor holder (R8 name); CameraX is not served.
package d3;

import java.util.concurrent.Executor;

public final class a_2 {
    private a_2() {}

    // The direct executor: runs each task on the calling thread.
    public static Executor e() {
        // A new executor is built on every call, unlike CameraX, whose direct executor is one
        // shared instance.
        return new Executor() {
            @Override
            public void execute(Runnable command) {
                command.run();
            }
        };
    }
}
