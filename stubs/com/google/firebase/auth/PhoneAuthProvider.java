// Stand-in for Firebase Auth's PhoneAuthProvider (not served): only the members this project calls.
package com.google.firebase.auth;

import com.google.firebase.FirebaseException;

/**
 * Unlike Firebase's class, this stub cannot start phone verification.
 */
public class PhoneAuthProvider {
    public abstract static class OnVerificationStateChangedCallbacks {
        public void onCodeSent(String verificationId, ForceResendingToken token) {
        }

        public void onCodeAutoRetrievalTimeOut(String verificationId) {
        }

        public abstract void onVerificationCompleted(PhoneAuthCredential credential);

        public abstract void onVerificationFailed(FirebaseException exception);
    }

    public static class ForceResendingToken {
        public static ForceResendingToken zza() {
            return new ForceResendingToken();
        }
    }
}
