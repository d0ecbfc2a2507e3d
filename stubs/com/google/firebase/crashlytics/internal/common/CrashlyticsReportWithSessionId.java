// Stand-in for Firebase Crashlytics' internal CrashlyticsReportWithSessionId (not served): only the members this project calls.
package com.google.firebase.crashlytics.internal.common;

public abstract class CrashlyticsReportWithSessionId {
    public abstract String getSessionId();
}
