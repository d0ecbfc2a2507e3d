// Stand-in for Firebase Installations' internal PersistedInstallationEntry (not served): only the members this project calls.
package com.google.firebase.installations.local;

public abstract class PersistedInstallationEntry {
    public abstract boolean isUnregistered();

    public abstract boolean isRegistered();

    public abstract boolean isErrored();

    public abstract String getFirebaseInstallationId();
}
