// Stand-in for Firebase Auth's internal API client (not served): only the members this project calls.
package com.google.firebase.auth.api.internal;

import android.content.Context;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;

public final class zzaw<O> {
    public final Context context;

    public final Api<?> api;

    public final O options;

    public final GoogleApi.Settings settings;

    public zzaw(Context context, Api<?> api, O options, GoogleApi.Settings settings) {
        this.context = context;
        this.api = api;
        this.options = options;
        this.settings = settings;
    }
}
