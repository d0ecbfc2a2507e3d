// Stand-in for Firebase Auth's internal account-info response (not served): only the members this project calls.
package com.google.android.gms.internal.firebase_auth_api;

import java.util.List;

public final class zzmx {
    private final List<zzmz> users;

    public zzmx(List<zzmz> users) {
        this.users = users;
    }

    public List<zzmz> zza() {
        return users;
    }
}
