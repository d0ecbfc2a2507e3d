package app.auth.bridge;

import android.content.Context;
import android.os.Looper;

import app.tasks.ConnectionCallbacks;
import app.tasks.ConnectionFailedListener;

import com.google.firebase.auth.api.internal.zzen;
import com.google.firebase.auth.api.internal.zzfh;

/**
 * Builds the auth client for the API builder. The options object must be a zzfh, or the cast
 * fails.
 */
public final class AuthClientBuilder extends com.google.android.gms.common.api.a_2.a_3 {

    @Override
    public final com.google.android.gms.common.api.a_2.f_2 buildClient(Context context, Looper looper, com.google.android.gms.common.internal.b_2 settings, Object obj, ConnectionCallbacks connectionCallbacks, ConnectionFailedListener connectionFailedListener) {
        zzfh options = (zzfh) obj;

        return new zzen(context, looper, settings, options, connectionCallbacks, connectionFailedListener);
    }
}
