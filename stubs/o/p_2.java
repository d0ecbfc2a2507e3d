// Stand-in for the camera library's capture session (R8 name kept): its executor and release counter.
package o;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;

public class p_2 {
    public Executor c_4;
    public final AtomicInteger m = new AtomicInteger();
}
