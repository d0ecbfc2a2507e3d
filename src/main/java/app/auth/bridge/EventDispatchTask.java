/*
 * Runnable that delivers one VerificationEvent to the callbacks list held in owner.a.h.
 */
package app.auth.bridge;

import com.google.firebase.auth.PhoneAuthProvider;
import com.google.firebase.auth.api.internal.t0_2;

public final class EventDispatchTask implements Runnable {
    
    public EventDispatchTask(t0_2 state, VerificationEvent verificationEvent) {
        this.owner = state;
        this.event = verificationEvent;
    }

    @Override
    public final void run() {
        t0_2 state = this.owner;
        // Locking the list keeps isEmpty and get(0) consistent with other code that locks it; an
        // empty list drops the event.
        synchronized (state.a.h) {
            // Only the first registered callbacks receive the event.
            if (!state.a.h.isEmpty()) {
                this.event.dispatch((PhoneAuthProvider.OnVerificationStateChangedCallbacks) state.a.h.get(0));
            }
        }
    }

    public final t0_2 owner;

    public final VerificationEvent event;
}
