/*
 * Packs a reason, an operation and a BillingResult's fields into a zzga entry for logFailure or
 * logSuccess.
 */
package app.task;

import com.google.android.gms.internal.play_billing.zzga;

/**
 * Builds the client's log entries: a reason code, the operation and its result.
 */
public final class ResultFactory {
    private ResultFactory() {
    }

    public static zzga failure(int reason, int operation, BillingResult result) {
        return new zzga(reason, operation, result.responseCode, result.debugMessage);
    }

    /**
     * A success entry carries reason 0 and response code 0.
     */
    public static zzga success(int operation) {
        return new zzga(0, operation, 0, "");
    }
}
