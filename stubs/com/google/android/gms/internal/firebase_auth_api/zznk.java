// Stand-in for Firebase Auth's internal token helper (not served): reads a JWT's lifetime.
package com.google.android.gms.internal.firebase_auth_api;

import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

public final class zznk {
    /** Seconds between the token's "iat" and "exp" claims; 0 when they can't be read. */
    public static long zza(String token) {
        String[] parts = token == null ? new String[0] : token.split("\\.");
        if (parts.length < 2) {
            return 0L;
        }
        try {
            JSONObject claims = new JSONObject(new String(Base64.decode(parts[1], Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING), "UTF-8"));
            return claims.optLong("exp") - claims.optLong("iat");
        } catch (JSONException | java.io.UnsupportedEncodingException | IllegalArgumentException e) {
            return 0L;
        }
    }
}
