/*
 * Immutable once built; PinViewFragment holds the shared instances and makes new ones through
 * create.
 */
package app.task;

/**
 * A billing service answer: the response code (0 is OK) and a message for the developer.
 */
public class BillingResult {
    public final int responseCode;
    public final String debugMessage;

    public BillingResult(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }

    @Override
    public String toString() {
        // For example, TIMEOUT prints as "Response Code: -3, Debug Message: Timeout communicating
        // with service."
        return "Response Code: " + responseCode + ", Debug Message: " + debugMessage;
    }
}
