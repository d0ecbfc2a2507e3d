// Stand-in for Firebase Auth's internal status-to-exception mapper (not served): only the members this project calls.
package com.google.firebase.auth.api.internal;

import com.google.android.gms.common.api.Status;
import com.google.firebase.FirebaseException;

public final class zzem {
    public static FirebaseException zza(Status status) {
        String message = status.getStatusMessage();
        return new FirebaseException("Status " + status.getStatusCode() + (message != null ? ": " + message : ""));
    }
}
