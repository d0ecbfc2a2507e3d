/*
 * Mutable pair of an s0_2 session and a long timestamp, both set at construction and reassignable
 * later.
 */
package app.auth.bridge;

import com.google.firebase.auth.api.internal.s0_2;

public final class TimedSession {
    
    public TimedSession(s0_2 session, long timestamp) {
        this.session = session;
        this.timestamp = timestamp;
    }

    public s0_2 session;

    public long timestamp;
}
