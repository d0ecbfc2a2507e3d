// Stand-in for Firebase Crashlytics' internal crash-recording task (no crash reports are written) (not served): only the members this project calls.
package app.crashreport;

import com.google.firebase.crashlytics.internal.settings.SettingsDataProvider;

import java.util.Date;
import java.util.concurrent.Callable;

public final class ExceptionEventTask implements Callable<Void> {
    public final CrashReportController2 controller;
    public final Date date;
    public final Throwable throwable;
    public final Thread thread;
    public final SettingsDataProvider settingsDataProvider;

    public ExceptionEventTask(CrashReportController2 controller, Date date, Throwable throwable, Thread thread, SettingsDataProvider settingsDataProvider) {
        this.controller = controller;
        this.date = date;
        this.throwable = throwable;
        this.thread = thread;
        this.settingsDataProvider = settingsDataProvider;
    }

    @Override
    public Void call() {
        return null;
    }
}
