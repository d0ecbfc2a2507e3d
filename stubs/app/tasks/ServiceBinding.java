// Stand-in for a Play services service binding (not served).
package app.tasks;

public interface ServiceBinding {
    boolean isConnected();
}
