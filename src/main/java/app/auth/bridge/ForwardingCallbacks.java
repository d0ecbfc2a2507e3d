/*
 * Wraps another set of phone-verification callbacks and forwards each of the four events to
 * delegate with its arguments unchanged. For timeout, completion and failure, zzgi.zza is called
 * with the stored phoneNumber before the delegate sees the event.
 */
package app.auth.bridge;

import com.google.firebase.FirebaseException;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;
import com.google.firebase.auth.api.internal.zzgi;

public final class ForwardingCallbacks extends PhoneAuthProvider.OnVerificationStateChangedCallbacks {
    public final PhoneAuthProvider.OnVerificationStateChangedCallbacks delegate;

    public final String phoneNumber;

    public ForwardingCallbacks(PhoneAuthProvider.OnVerificationStateChangedCallbacks onVerificationStateChangedCallbacks, String str) {
        this.delegate = onVerificationStateChangedCallbacks;
        this.phoneNumber = str;
    }

    @Override
    public final void onCodeAutoRetrievalTimeOut(String str) {
        zzgi.zza(this.phoneNumber);
        this.delegate.onCodeAutoRetrievalTimeOut(str);
    }

    @Override
    public final void onCodeSent(String str, PhoneAuthProvider.ForceResendingToken forceResendingToken) {
        // This is the only callback that does not call zzgi.zza for the phone number.
        this.delegate.onCodeSent(str, forceResendingToken);
    }

    @Override
    public final void onVerificationCompleted(PhoneAuthCredential phoneAuthCredential) {
        zzgi.zza(this.phoneNumber);
        this.delegate.onVerificationCompleted(phoneAuthCredential);
    }

    @Override
    public final void onVerificationFailed(FirebaseException firebaseException) {
        zzgi.zza(this.phoneNumber);
        this.delegate.onVerificationFailed(firebaseException);
    }
}
