/*
 * Handles the rating dialog's rate option. It turns the dialog off for the future via
 * "show_rate_dialog", opens the app's store listing by package name, and then dismisses the dialog
 * and finishes ExamsListActivity.
 */
package app.listeners;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.js.mini.ExamApp;
import com.js.mini.eyeexamapp.ExamsListActivity;

/**
 * {@link android.content.DialogInterface.OnClickListener} implementation for
 * {@link com.js.mini.eyeexamapp.ExamsListActivity}.
 * <p>
 * This listener opens the app's store page for rating.
 */
public class RateDialogRateListener implements DialogInterface.OnClickListener {
    public final ExamsListActivity activity;

    public RateDialogRateListener(ExamsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The flag is cleared before any launch is attempted, so it stays off whatever happens
        // with the store intents.
        ExamApp.instance.preferences.edit().putBoolean("show_rate_dialog", false).apply();
        Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Intent intent1 = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" +
                            activity.getPackageName()));
            activity.startActivity(intent1);
        }
        dialog.dismiss();
        activity.finish();
    }
}
