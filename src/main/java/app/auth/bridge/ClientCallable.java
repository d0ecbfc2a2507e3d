/*
 * Builds a client result on demand: call checks Google Play services availability, reports the
 * outcome through zzej.zza, then creates a zzaw over a clone of options with zza set, using a
 * FirebaseExceptionMapper and the main looper, and returns it wrapped in ClientResult.
 */
package app.auth.bridge;

import android.content.Context;
import android.os.Looper;

import com.google.firebase.FirebaseExceptionMapper;
import com.google.firebase.auth.api.internal.zzat;
import com.google.firebase.auth.api.internal.zzaw;
import com.google.firebase.auth.api.internal.zzej;
import com.google.firebase.auth.api.internal.zzff;
import com.google.firebase.auth.api.internal.zzfh;

import java.util.concurrent.Callable;

public final class ClientCallable implements Callable {
    public final zzfh options;

    public final Context context;

    public ClientCallable(zzfh options, Context context) {
        this.options = options;
        this.context = context;
    }

    @Override
    public final Object call() {
        boolean available = true;
        Object ignored = com.google.android.gms.common.GoogleApiAvailability.GOOGLE_PLAY_SERVICES_PACKAGE;
        com.google.android.gms.common.GoogleApiAvailability availability = com.google.android.gms.common.GoogleApiAvailability.getInstance();
        // Status 0 (SUCCESS) and 2 (SERVICE_VERSION_UPDATE_REQUIRED) both count as available; any
        // other status sets available to false.
        int status = availability.isGooglePlayServicesAvailable(context, 12451000);
        if (!(status == 0 || status == 2)) {
            available = false;
        }
        zzej.zza(available);
        Context context2 = context;
        zzat clonedOptions = (zzfh) options.clone();
        // The flag is set on the clone, not on the options field passed to the constructor.
        clonedOptions.zza = true;

        FirebaseExceptionMapper mapper = new FirebaseExceptionMapper();
        com.google.android.gms.common.internal.Preconditions.checkNotNull(mapper, "StatusExceptionMapper must not be null.");
        return new ClientResult(new zzaw<com.google.firebase.auth.api.internal.zzat>(context2, zzff.zza, clonedOptions, new com.google.android.gms.common.api.GoogleApi.Settings.Builder().setMapper(mapper).setLooper(Looper.getMainLooper()).build()));
    }
}
