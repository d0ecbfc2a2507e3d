/*
 * Supplies the Api client factory: buildClient casts the untyped options argument to zzfh and
 * hands it, with the context, looper, settings and connection callbacks, to a new zzen.
 */
package app.auth.bridge;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

import com.google.firebase.auth.api.internal.zzen;
import com.google.firebase.auth.api.internal.zzfh;

public final class AuthClientBuilder extends Api.AbstractClientBuilder {

    @Override
    public final Api.Client buildClient(Context context, Looper looper, com.google.android.gms.common.internal.ClientSettings settings, Object obj, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
        // An options object of another type throws ClassCastException here.
        zzfh options = (zzfh) obj;

        return new zzen(context, looper, settings, options, connectionCallbacks, connectionFailedListener);
    }
}
