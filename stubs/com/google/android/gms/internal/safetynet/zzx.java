// Stand-in for Play services SafetyNet's internal client (not served): only the members this project calls.
package com.google.android.gms.internal.safetynet;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.GmsClient;

public final class zzx extends GmsClient<IInterface> {
    public zzx(Context context, Looper looper, ClientSettings settings, GoogleApiClient.ConnectionCallbacks callbacks, GoogleApiClient.OnConnectionFailedListener failedListener) {
        super(context, looper, 0, settings, callbacks, failedListener);
    }

    @Override
    protected IInterface createServiceInterface(IBinder binder) {
        // Returns null here, while SafetyNet's client wraps the binder in its service interface.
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
