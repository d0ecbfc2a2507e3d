// Stand-in for Firebase Installations' FirebaseInstallations (no installation server here) (not served): only the members this project calls.
package com.google.firebase.installations;

public class FirebaseInstallations {
    public static void _lambda$getToken$1(FirebaseInstallations installations, boolean forceRefresh) {
        // No installation server here: no token is fetched.
    }

    public static void _lambda$doRegistrationOrRefresh$2(FirebaseInstallations installations, boolean forceRefresh) {
        // No installation server here: nothing is registered or refreshed.
    }

    /**
     * Deletes nothing and never throws here, whereas the library's method asks the installation
     * server to delete the installation.
     */
    public Void deleteFirebaseInstallationId() throws FirebaseInstallationsException {
        return null;
    }
}
