// Stand-in for Firebase Crashlytics' internal SessionReportingCoordinator (not served): only the members this project calls.
package app.crash;

import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence;

public class CrashReportController {
    public final CrashlyticsReportPersistence reportPersistence;

    public CrashReportController(CrashlyticsReportPersistence reportPersistence) {
        this.reportPersistence = reportPersistence;
    }
}
