/*
 * Handles an uncaught exception by locking the shared controller, logging the throwable and thread
 * name, and submitting an exception-event task to the controller's background worker. It then
 * blocks until that task finishes. Other code that synchronizes on the same controller waits while
 * a crash is being handled.
 */
package app.crashreport;

import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.internal.Logger;
import com.google.firebase.crashlytics.internal.common.Utils;
import com.google.firebase.crashlytics.internal.settings.SettingsDataProvider;

import java.util.Date;

public class ExceptionHandlerDelegate implements CrashEventHandler.CrashEventListener {
    public final CrashReportController2 controller;

    @Override
    public void onUncaughtException(
            SettingsDataProvider settingsDataProvider, Thread thread, Throwable throwable) {
        Task task;
        CrashReportController2 controller = this.controller;
        synchronized (controller) {
            Logger.getLogger()
                    .d("Crashlytics is handling uncaught exception \"" + throwable + "\" from thread " + thread.getName());
            // The crash time is taken once, under the lock, and handed to the task.
            Date date = new Date();

            task = controller.backgroundWorker.submitTask(new ExceptionEventTask(controller, date, throwable, thread, settingsDataProvider));
            // Blocking here means the event task has finished or failed before this method
            // returns. awaitEvenIfOnMainThread is used because the crashing thread may be the main
            // thread.
            try {
                // Wait for the crash task; failures are ignored.
                Utils.awaitEvenIfOnMainThread(task);
            } catch (Exception e) {
            }
        }
    }

    public ExceptionHandlerDelegate(CrashReportController2 controller) {
        this.controller = controller;
    }
}
