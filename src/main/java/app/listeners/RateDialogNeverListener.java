/*
 * Handles the rating dialog's never option: it stores false under "show_rate_dialog" in the app
 * preferences, then dismisses the dialog and finishes ExamsListActivity.
 */
package app.listeners;

import android.content.DialogInterface;

import com.js.mini.ExamApp;
import com.js.mini.eyeexamapp.ExamsListActivity;

/**
 * {@link android.content.DialogInterface.OnClickListener} implementation for
 * {@link com.js.mini.eyeexamapp.ExamsListActivity}.
 * <p>
 * This listener turns off the rating dialog for good.
 */
public class RateDialogNeverListener implements DialogInterface.OnClickListener {
    public final ExamsListActivity activity;

    public RateDialogNeverListener(ExamsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // apply writes to disk asynchronously, but the in-memory preferences change at once, so
        // later reads in this process see false.
        ExamApp.instance.preferences.edit().putBoolean("show_rate_dialog", false).apply();
        dialog.dismiss();
        activity.finish();
    }
}
