// Stand-in for the Play services clock (library internal, not served).
package app.util;

public class RealtimeClock {
    public long elapsedRealtime() {
        return android.os.SystemClock.elapsedRealtime();
    }
}
