// Stand-in for Crashlytics' settings model (not served): only the type is used.
package com.google.firebase.crashlytics.internal.settings.model;

public class SettingsData {
}
