/*
 * Holds only the token sent to the service, which stays null until set.
 */
package app.task;

/**
 * Which purchase to acknowledge.
 */
public class AcknowledgeParams {
    public String purchaseToken;
}
