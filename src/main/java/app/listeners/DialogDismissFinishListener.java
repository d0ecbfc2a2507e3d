/*
 * Dismisses the dialog and then finishes the hosting ExamsListActivity. The button index which is
 * ignored, so this listener behaves the same on any button.
 */
package app.listeners;

import android.content.DialogInterface;

import com.js.mini.eyeexamapp.ExamsListActivity;

/**
 * {@link android.content.DialogInterface.OnClickListener} implementation for
 * {@link com.js.mini.eyeexamapp.ExamsListActivity}.
 * <p>
 * This listener dismisses the dialog and finishes the activity.
 */
public class DialogDismissFinishListener implements DialogInterface.OnClickListener {
    public final ExamsListActivity activity;

    public DialogDismissFinishListener(ExamsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
