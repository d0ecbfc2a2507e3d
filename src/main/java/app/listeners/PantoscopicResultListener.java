/*
 * Returns the integer saved in an AdvancedInputDialog to the caller of PantoscopicActivity: it
 * goes into Intent extra "#key.value.result" with RESULT_OK, then the activity finishes.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;

import app.exam.ui.AdvancedInputDialog;

import com.js.mini.eyeexamapp.PantoscopicActivity;

public class PantoscopicResultListener implements AdvancedInputDialog.AdvancedSaveCallback {

    public final PantoscopicActivity activity;

    public PantoscopicResultListener(PantoscopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValueSaved(int result) {
        Intent data = new Intent();
        data.putExtra("#key.value.result", result);
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }
}
