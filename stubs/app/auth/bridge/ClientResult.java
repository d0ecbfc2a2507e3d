// Stand-in for Firebase Auth's internal client result (not served): only the members this project calls.
package app.auth.bridge;

import com.google.firebase.auth.api.internal.zzat;
import com.google.firebase.auth.api.internal.zzaw;

public final class ClientResult {
    public final zzaw<zzat> client;

    public ClientResult(zzaw<zzat> client) {
        this.client = client;
    }
}
