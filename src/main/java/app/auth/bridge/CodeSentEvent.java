/*
 * Event that, when dispatched, reports a sent code to the given callbacks with the stored
 * verificationId and a token from ForceResendingToken.zza(); extra args are ignored.
 */
package app.auth.bridge;

import com.google.firebase.auth.PhoneAuthProvider;

public final class CodeSentEvent implements VerificationEvent {
    
    public CodeSentEvent(String str) {
        this.verificationId = str;
    }

    @Override
    public final void dispatch(PhoneAuthProvider.OnVerificationStateChangedCallbacks onVerificationStateChangedCallbacks, Object... args) {
        onVerificationStateChangedCallbacks.onCodeSent(this.verificationId, PhoneAuthProvider.ForceResendingToken.zza());
    }

    public final String verificationId;
}
