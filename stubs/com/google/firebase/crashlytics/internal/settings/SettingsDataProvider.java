// Stand-in for Firebase Crashlytics' internal SettingsDataProvider (not served): only the members this project calls.
package com.google.firebase.crashlytics.internal.settings;

public interface SettingsDataProvider {
}
