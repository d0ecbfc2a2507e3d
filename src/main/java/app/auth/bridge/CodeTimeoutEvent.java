/*
 * Event that, when dispatched, tells the given callbacks that automatic code retrieval timed out
 * for the stored verificationId; any extra args are ignored.
 */
package app.auth.bridge;

import com.google.firebase.auth.PhoneAuthProvider;

public final class CodeTimeoutEvent implements VerificationEvent {
    
    public CodeTimeoutEvent(String str) {
        this.verificationId = str;
    }

    @Override
    public final void dispatch(PhoneAuthProvider.OnVerificationStateChangedCallbacks onVerificationStateChangedCallbacks, Object... args) {
        onVerificationStateChangedCallbacks.onCodeAutoRetrievalTimeOut(this.verificationId);
    }

    public final String verificationId;
}
