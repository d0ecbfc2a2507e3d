// Stand-in for a Play services lifecycle fragment step (not served; R8 name kept): its result sink.
package app.tasks;

public class e0_2 {
    public ResultSink o;

    public interface ResultSink {
        void a(Object result);
    }
}
