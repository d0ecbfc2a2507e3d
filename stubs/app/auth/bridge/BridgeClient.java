// Stand-in for a Firebase Auth internal token-refresh request (not served): the auth helper and the callback it reports to.
package app.auth.bridge;

import com.google.firebase.auth.api.internal.zza;
import com.google.firebase.auth.api.internal.zzel;

public final class BridgeClient {
    public zza auth;

    public zzel callback;
}
