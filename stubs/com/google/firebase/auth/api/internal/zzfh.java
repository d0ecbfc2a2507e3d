// Stand-in for Firebase Auth's internal API options (not served): only the members this project calls.
package com.google.firebase.auth.api.internal;

import com.google.android.gms.common.api.Api;

public final class zzfh extends zzat implements Api.ApiOptions, Cloneable {
    @Override
    public zzfh clone() {
        try {
            return (zzfh) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
