/*
 * Handles clicks on SelectMeasurementsActivity with one of three behaviours chosen by the action
 * code fixed at construction. Action 0 opens a LensWidthDialog seeded with the activity's current
 * lensWidth, action 1 toggles the eye-movement group, and any other value toggles the suppression
 * group. The toggles flip the clicked CheckedTextView and then check and lock, or unlock,
 * dependent boxes held as fields on the activity. Those views must already be bound when a click
 * arrives.
 */
package app.listeners;

import android.view.View;
import android.widget.CheckedTextView;

import com.js.mini.eyeexamapp.SelectMeasurementsActivity;

import o.DialogDismissCallback;
import app.exam.ui.LensWidthDialog;

/**
 * Specified {@link View.OnClickListener} implementation for
 * {@link com.js.mini.eyeexamapp.SelectMeasurementsActivity}.
 * <p>
 * Each instance decides its behaviour based on the action argument.
 * <p>
 * Measurement actions are specified as follows:
 * <ul>
 *     <li>{@link #ACTION_SHOW_LENS_WIDTH_DIALOG}
 *     <li>{@link #ACTION_SELECT_GRP_EYE_MOVEMENTS_ONLY}
 *     <li>any other value selects the suppression group only
 * </ul>
 */
public final class MeasurementCheckListener implements View.OnClickListener {

    private static final int ACTION_SHOW_LENS_WIDTH_DIALOG = 0;
    private static final int ACTION_SELECT_GRP_EYE_MOVEMENTS_ONLY = 1;

    public final int action;
    public final SelectMeasurementsActivity activity;

    public MeasurementCheckListener(SelectMeasurementsActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        SelectMeasurementsActivity activity = this.activity;
        switch (action) {
            case ACTION_SHOW_LENS_WIDTH_DIALOG:
                showLensWidthDialog(activity);
                break;
            case ACTION_SELECT_GRP_EYE_MOVEMENTS_ONLY:
                selectGrpEyeMovements(view, activity);
                break;
            default:
                selectGrpSuppression(view, activity);
                break;
        }
    }

    private void showLensWidthDialog(SelectMeasurementsActivity activity) {
        // The callback and the starting width are set on the dialog before show; the fragment tag
        // is the dialog's simple class name.
        DialogDismissCallback dismissCallback = new DialogDismissCallback(activity);
        int initWidth = activity.lensWidth;
        LensWidthDialog dialog = new LensWidthDialog();
        dialog.widthListener = dismissCallback;
        dialog.currentWidth = initWidth;
        dialog.show(activity.getSupportFragmentManager(), LensWidthDialog.class.getSimpleName());
    }

    private void selectGrpSuppression(View view, SelectMeasurementsActivity activity) {
        // The clicked view must be a CheckedTextView or the cast throws; it is toggled by hand
        // because CheckedTextView does not flip itself on click.
        CheckedTextView targetCB = (CheckedTextView) view;
        targetCB.setChecked(!targetCB.isChecked());
        // Checking forces bridgeWidthMandatory on and locks it; unchecking only unlocks it and
        // leaves it checked.
        if (targetCB.isChecked()) {
            activity.bridgeWidthMandatory.setEnabled(false);
            activity.bridgeWidthMandatory.setChecked(true);
        } else {
            activity.bridgeWidthMandatory.setEnabled(true);
        }
    }

    private void selectGrpEyeMovements(View view, SelectMeasurementsActivity activity) {
        CheckedTextView targetCB = (CheckedTextView) view;
        targetCB.setChecked(!targetCB.isChecked());
        // Checking forces bridge width, right pupil-bridge and lens diagonal on, and locks all
        // three.
        if (targetCB.isChecked()) {
            activity.bridgeWidthMandatory.setChecked(true);
            activity.bridgeWidthMandatory.setEnabled(false);
            activity.rightPupilBridge.setChecked(true);
            activity.rightPupilBridge.setEnabled(false);
            activity.lensDiagonal.setChecked(true);
            activity.lensDiagonal.setEnabled(false);
        } else {
            // On uncheck, a checked minLeftDiameterEdging keeps bridge width checked and locked
            // and the diagonal locked; rightPupilBridge is unlocked in every case but stays
            // checked.
            if (activity.minLeftDiameterEdging.isChecked()) {
                activity.bridgeWidthMandatory.setChecked(true);
                activity.bridgeWidthMandatory.setEnabled(false);
                activity.lensDiagonal.setEnabled(false);
            } else {
                activity.bridgeWidthMandatory.setEnabled(true);
                activity.lensDiagonal.setEnabled(true);
            }
            activity.rightPupilBridge.setEnabled(true);
        }
    }
}
