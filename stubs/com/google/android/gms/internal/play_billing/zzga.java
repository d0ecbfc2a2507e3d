// Stand-in for Play Billing's internal log entry (billing library not served): the reason, the operation and the result it records.
package com.google.android.gms.internal.play_billing;

public final class zzga {
    public final int reason;
    public final int operation;
    public final int responseCode;
    public final String debugMessage;

    public zzga(int reason, int operation, int responseCode, String debugMessage) {
        this.reason = reason;
        this.operation = operation;
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }

    @Override
    public String toString() {
        return "reason=" + reason + " operation=" + operation + " responseCode=" + responseCode
                + " debugMessage=" + debugMessage;
    }
}
