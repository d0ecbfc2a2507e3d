// Stand-in for Firebase Auth's internal service handle (not served): only the members this project calls.
package com.google.firebase.auth.api.internal;

import com.google.android.gms.common.api.Status;

public final class zzel {
    /** The last failure reported to this handle. */
    public Status failure;

    public void zza(Status status) {
        this.failure = status;
    }
}
