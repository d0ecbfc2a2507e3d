// Stand-in for a measurement log channel (library internal, not served): writes to android.util.Log at its level.
package app.measurement;

import android.util.Log;

public final class LogChannel {
    public final int level;

    public LogChannel(int level) {
        this.level = level;
    }

    public void log(String message) {
        Log.println(this.level, "FA", message);
    }

    public void log(String message, Object arg) {
        Log.println(this.level, "FA", message + " " + arg);
    }

    public void log(String message, Object first, Object second) {
        Log.println(this.level, "FA", message + " " + first + ", " + second);
    }
}
