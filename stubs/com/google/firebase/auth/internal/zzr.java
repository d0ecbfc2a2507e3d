// Stand-in for Firebase Auth's internal sign-in result (not served): only the members this project calls.
package com.google.firebase.auth.internal;

import com.google.firebase.auth.AdditionalUserInfo;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseUser;

public final class zzr implements AuthResult {
    public final zzx user;

    public final zzp info;

    public final String value;

    public zzr(zzx user, zzp info, String value) {
        this.user = user;
        this.info = info;
        this.value = value;
    }

    @Override
    public FirebaseUser getUser() {
        return user;
    }

    @Override
    public AdditionalUserInfo getAdditionalUserInfo() {
        return info;
    }
}
