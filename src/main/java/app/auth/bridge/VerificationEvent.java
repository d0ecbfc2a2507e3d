/*
 * Common shape of phone-verification events that deliver themselves to a callbacks object.
 */
package app.auth.bridge;

import com.google.firebase.auth.PhoneAuthProvider;

public interface VerificationEvent {
    public void dispatch(PhoneAuthProvider.OnVerificationStateChangedCallbacks onVerificationStateChangedCallbacks, Object... args);
}
