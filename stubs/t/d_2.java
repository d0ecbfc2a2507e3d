// Stand-in for the camera library's capture-request options control (R8 name kept): its executor.
package t;

import java.util.concurrent.Executor;

public class d_2 {
    public Executor d;
}
