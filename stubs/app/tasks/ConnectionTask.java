// Stand-in for a Play services connection step (not served).
package app.tasks;

public class ConnectionTask {
    public ConnectionCallbacks callbacks;
}
