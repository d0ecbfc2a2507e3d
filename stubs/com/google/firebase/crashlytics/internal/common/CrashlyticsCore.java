// Stand-in for Firebase Crashlytics' internal CrashlyticsCore (no crash reports are sent) (not served): only the members this project calls.
package com.google.firebase.crashlytics.internal.common;

import com.google.firebase.crashlytics.internal.Logger;

public class CrashlyticsCore {
    public void log(String message) {
        // Reaches Logcat only, not crash reports.
        Logger.getLogger().d(message);
    }
}
