// Stand-in for the measurement session lifecycle tracker (library internal, not served).
package app.measurement;

import android.os.Bundle;

import com.google.android.gms.measurement.internal.Component;
import com.google.android.gms.measurement.internal.j_2;
import com.google.android.gms.measurement.internal.m_2;
import com.google.android.gms.measurement.internal.r_2;
import com.google.android.gms.measurement.internal.u_2;

/**
 * Session ending, state checks and event logging are no-ops here; logger() and prefs() need host
 * set first.
 */
public class LifecycleTracker {
    public m_2 host;
    public final u_2 engagement = new u_2();
    public final r_2 screens = new r_2();
    public final EventLogger events = new EventLogger();

    public void checkState() {
    }

    public Component.Logger logger() {
        return this.host.zzq();
    }

    public j_2 prefs() {
        return this.host.j();
    }

    public r_2 screenTracker() {
        return this.screens;
    }

    public void endSession(boolean force, boolean engagementLogged, long elapsedTime) {
    }

    public EventLogger eventLogger() {
        return this.events;
    }

    public static final class EventLogger {
        public void B(String origin, String name, long timestamp, Bundle params) {
        }
    }
}
