/*
 * Event that, when dispatched, passes the stored PhoneAuthCredential to onVerificationCompleted on
 * the given callbacks. Like the sent-code, timeout and failure events, it lets EventDispatchTask
 * use one dispatch call for every event kind.
 */
package app.auth.bridge;

import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;

public final class VerifiedEvent implements VerificationEvent {
    
    public VerifiedEvent(PhoneAuthCredential phoneAuthCredential) {
        this.credential = phoneAuthCredential;
    }

    @Override
    public final void dispatch(PhoneAuthProvider.OnVerificationStateChangedCallbacks onVerificationStateChangedCallbacks, Object... args) {
        onVerificationStateChangedCallbacks.onVerificationCompleted(this.credential);
    }

    public final PhoneAuthCredential credential;
}
