// Stand-in for Firebase Crashlytics' internal CrashlyticsReportPersistence (no reports are stored) (not served): only the members this project calls.
package com.google.firebase.crashlytics.internal.persistence;

public class CrashlyticsReportPersistence {
    public void deleteFinalizedReport(String sessionId) {
        // No reports are stored here, so there is nothing to delete.
    }
}
