/*
 * Event that, when dispatched, reports a verification failure to the given callbacks, converting
 * the stored Status through zzem.zza into the FirebaseException that onVerificationFailed takes;
 * extra args are ignored.
 */
package app.auth.bridge;

import com.google.android.gms.common.api.Status;
import com.google.firebase.auth.PhoneAuthProvider;
import com.google.firebase.auth.api.internal.zzem;

public final class FailedEvent implements VerificationEvent {
    
    public FailedEvent(Status status) {
        this.status = status;
    }

    @Override
    public final void dispatch(PhoneAuthProvider.OnVerificationStateChangedCallbacks onVerificationStateChangedCallbacks, Object... args) {
        onVerificationStateChangedCallbacks.onVerificationFailed(zzem.zza(this.status));
    }

    public final Status status;
}
