// Stand-in for the Play services API-client connection callbacks (not served; type only).
package app.tasks;

/**
 * Declares no methods in this stub, unlike Play services' ConnectionCallbacks, which declares
 * onConnected and onConnectionSuspended.
 */
public interface ConnectionCallbacks {
}
