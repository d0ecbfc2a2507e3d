// Stand-in for Firebase Auth's internal Play services client (no auth service here) (not served): only the members this project calls.
package com.google.firebase.auth.api.internal;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.GmsClient;

public final class zzen extends GmsClient<IInterface> {
    public final zzfh options;

    public zzen(Context context, Looper looper, ClientSettings settings, zzfh options, GoogleApiClient.ConnectionCallbacks callbacks, GoogleApiClient.OnConnectionFailedListener failedListener) {
        super(context, looper, 0, settings, callbacks, failedListener);
        this.options = options;
    }

    @Override
    protected IInterface createServiceInterface(IBinder binder) {
        // Null here, unlike Firebase Auth, which wraps the binder as its service interface.
        return null;
    }

    @Override
    protected String getServiceDescriptor() {
        return getClass().getName();
    }

    @Override
    protected String getStartServiceAction() {
        return getClass().getName();
    }
}
