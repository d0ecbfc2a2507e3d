// Stand-in for the measurement app-background event (library internal, not served).
package app.measurement;

public class BackgroundEvent {
    public final Owner owner;
    public final long elapsedTime;
    public final long timestamp;

    public BackgroundEvent(Owner owner, long elapsedTime, long timestamp) {
        this.owner = owner;
        this.elapsedTime = elapsedTime;
        this.timestamp = timestamp;
    }

    public static final class Owner {
        public Object h;
    }
}
