// Stand-in for Play Billing's internal logging and response helper (billing library not served): only the members this project calls.
package com.google.android.gms.internal.play_billing;

import android.os.Bundle;
import android.util.Log;

public final class zzb {
    private zzb() {
    }

    public static void zzj(String tag, String message) {
        Log.v(tag, message);
    }

    public static void zzk(String tag, String message) {
        Log.w(tag, message);
    }

    public static void zzl(String tag, String message, Throwable error) {
        Log.w(tag, message, error);
    }

    /** The response code a billing service bundle carries; 6 (error) when there is none. */
    public static int zzb(Bundle bundle, String tag) {
        if (bundle == null) {
            zzk(tag, "Unexpected null bundle received!");
            return 6;
        }
        Object code = bundle.get("RESPONSE_CODE");
        if (code == null) {
            zzj(tag, "getResponseCodeFromBundle() got null response code, assuming OK");
            return 0;
        }
        if (code instanceof Integer) {
            return (Integer) code;
        }
        zzk(tag, "Unexpected type for bundle response code: " + code.getClass().getName());
        return 6;
    }

    /** The debug message a billing service bundle carries, or "". */
    public static String zzg(Bundle bundle, String tag) {
        if (bundle == null) {
            return "";
        }
        Object message = bundle.get("DEBUG_MESSAGE");
        return message == null ? "" : message.toString();
    }

    /** The billing result an activity-result intent carries; an internal error when there is no intent. */
    public static app.task.BillingResult zze(android.content.Intent intent, String tag) {
        if (intent == null) {
            zzk(tag, "Got null intent!");
            return new app.task.BillingResult(6, "An internal error occurred.");
        }
        Bundle extras = intent.getExtras();
        return new app.task.BillingResult(zzb(extras, tag), zzg(extras, tag));
    }
}
