// Stand-in for the measurement app-identity component (library internal, not served).
package app.measurement;

public class AppIdentity {
    public String bundleId;

    public void checkInitialized() {
    }
}
