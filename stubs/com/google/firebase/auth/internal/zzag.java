// Stand-in for Firebase Auth's internal status helper (not served): turns an error message into a Status.
package com.google.firebase.auth.internal;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

public final class zzag {
    public static Status zza(String message) {
        return new Status(CommonStatusCodes.INTERNAL_ERROR, message);
    }
}
