// Stand-in for Firebase Crashlytics' internal uncaught-exception handler (not served): only the members this project calls.
package app.crashreport;

import com.google.firebase.crashlytics.internal.settings.SettingsDataProvider;

public class CrashEventHandler {
    public interface CrashEventListener {
        void onUncaughtException(SettingsDataProvider settingsDataProvider, Thread thread, Throwable throwable);
    }
}
