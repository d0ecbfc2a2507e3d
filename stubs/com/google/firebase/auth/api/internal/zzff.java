// Stand-in for Firebase Auth's internal API holder (not served): only the members this project calls.
package com.google.firebase.auth.api.internal;

import app.auth.bridge.AuthClientBuilder;

import com.google.android.gms.common.api.Api;

public final class zzff {
    public static final Api<zzfh> zza = new Api<>("FirebaseAuth.API", new AuthClientBuilder(), new Api.ClientKey<>());
}
