/*
 * Drives the buttons of SelectMeasurementsActivity from an action code fixed at construction: 0
 * validates and saves the exam, 1 toggles the vergences group, 2 the suppression group, and any
 * other value the select-all box. Saving reads lensWidth, the selected measurements and the
 * ExamResult the activity already holds. It writes them into that exam, stores it through
 * ExamApp.instance.repository and replaces the screen with ExamDetailActivity. The group toggles
 * flip the clicked CheckedTextView and lock or unlock dependent boxes on the activity.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.CheckedTextView;
import android.widget.TextView;
import android.widget.Toast;

import com.js.mini.ExamApp;
import com.js.mini.eyeexamapp.ExamDetailActivity;
import com.js.mini.eyeexamapp.R;
import com.js.mini.eyeexamapp.SelectMeasurementsActivity;

import app.exam.ExamMeasurement;
import app.model.ExamResult;

import java.util.Date;
import java.util.List;

/**
 * Specified {@link View.OnClickListener} implementation for
 * {@link com.js.mini.eyeexamapp.SelectMeasurementsActivity}.
 * <p>
 * Each instance decides its behaviour based on the action argument.
 *<p>
 * Measurement actions are specified as follows:
 * <ul>
 *     <li>{@link #ACTION_SAVE_SELECTED_MEASUREMENTS}
 *     <li>{@link #ACTION_SELECT_GRP_VERGENCES}
 *     <li>{@link #ACTION_SELECT_GRP_SUPPRESSION}
 *     <li>any other value toggles all measurements
 * </ul>
 */
public final class MeasurementClickListener implements View.OnClickListener {

    private static final int ACTION_SAVE_SELECTED_MEASUREMENTS = 0;
    private static final int ACTION_SELECT_GRP_VERGENCES = 1;
    private static final int ACTION_SELECT_GRP_SUPPRESSION = 2;

    public final int action;
    public final SelectMeasurementsActivity activity;

    public MeasurementClickListener(SelectMeasurementsActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        SelectMeasurementsActivity activity = this.activity;
        switch (action) {
            case ACTION_SAVE_SELECTED_MEASUREMENTS:
                saveSelectedMeasurements(activity);
                break;
            case ACTION_SELECT_GRP_VERGENCES:
                selectGrpVergences(view, activity);
                break;
            case ACTION_SELECT_GRP_SUPPRESSION:
                selectGrpSuppression(view, activity);
                break;
            default:
                toggleAllMeasurements(view, activity);
                break;
        }
    }

    private void saveSelectedMeasurements(SelectMeasurementsActivity activity) {
        // Validation stops at the first failure: a zero lens width is reported before an empty
        // selection. Either failure leaves the exam unsaved and the screen open.
        boolean valid = true;
        if (activity.lensWidth == 0) {
            // blink the lens width field to point the user at it
            TextView widthView = activity.lensWidthView;
            // Alpha 0 to 1 over 50 ms, repeated 3 more times in reverse, plays fade in, out, in,
            // out: about 200 ms after the 20 ms offset.
            Animation animation = new AlphaAnimation(0.0F, 1.0F);
            animation.setDuration(50L);
            animation.setStartOffset(20L);
            animation.setRepeatMode(Animation.REVERSE);
            animation.setRepeatCount(3);
            widthView.startAnimation(animation);
            Toast.makeText(activity, "Please set lens width", Toast.LENGTH_LONG).show();
            valid = false;
        } else if (activity.selectedMeasurements().isEmpty()) {
            Toast.makeText(activity, R.string.select_measurement_distance, Toast.LENGTH_LONG).show();
            valid = false;
        }
        if (valid) {
            ExamResult exam = activity.exam;
            exam.examLensWidth = activity.lensWidth;
            // The exam date becomes the moment of saving, and the image URI is reset to Uri.EMPTY,
            // so any earlier image reference is dropped.
            exam.examDate = new Date();
            activity.exam.examImageUri = Uri.EMPTY;
            // MANDATORY_DISTANCE_1 is always inserted at index 0 of the saved list, whatever the
            // user picked. add(0, …) needs the returned list to be modifiable.
            List<ExamMeasurement> measurements = activity.selectedMeasurements();
            measurements.add(0, ExamMeasurement.MANDATORY_DISTANCE_1);
            activity.exam.setMeasurements(measurements);
            ExamApp.instance.repository.save(activity.exam);
            ExamApp.instance.incrementSwps();
            Intent intent = new Intent(activity, ExamDetailActivity.class);
            // ExamDetailActivity gets only the exam id under "exam_id". Finishing this screen
            // removes it from the back stack.
            intent.putExtra("exam_id", activity.exam.id);
            activity.finish();
            activity.startActivity(intent);
        }
    }

    private void selectGrpVergences(View view, SelectMeasurementsActivity activity) {
        CheckedTextView target = (CheckedTextView) view;
        target.setChecked(!target.isChecked());
        // Checking vergences forces bridge width, lens diagonal and left pupil-bridge on, and
        // locks all three.
        if (target.isChecked()) {
            activity.bridgeWidthMandatory.setChecked(true);
            activity.bridgeWidthMandatory.setEnabled(false);
            activity.lensDiagonal.setChecked(true);
            activity.lensDiagonal.setEnabled(false);
            activity.leftPupilBridge.setChecked(true);
            activity.leftPupilBridge.setEnabled(false);
        } else {
            // On uncheck, a checked minRightDiameterEdging keeps bridge width checked and locked
            // and the diagonal locked; leftPupilBridge is unlocked in every case but stays
            // checked.
            if (activity.minRightDiameterEdging.isChecked()) {
                activity.bridgeWidthMandatory.setChecked(true);
                activity.bridgeWidthMandatory.setEnabled(false);
                activity.lensDiagonal.setEnabled(false);
            } else {
                activity.bridgeWidthMandatory.setEnabled(true);
                activity.lensDiagonal.setEnabled(true);
            }
            activity.leftPupilBridge.setEnabled(true);
        }
    }

    private void selectGrpSuppression(View view, SelectMeasurementsActivity activity) {
        CheckedTextView target = (CheckedTextView) view;
        target.setChecked(!target.isChecked());
        // Checking locks bridge width on; unchecking only unlocks it and leaves its checked state
        // alone.
        if (target.isChecked()) {
            activity.bridgeWidthMandatory.setEnabled(false);
            activity.bridgeWidthMandatory.setChecked(true);
        } else {
            activity.bridgeWidthMandatory.setEnabled(true);
        }
    }

    private void toggleAllMeasurements(View view, SelectMeasurementsActivity activity) {
        CheckedTextView target = (CheckedTextView) view;
        target.setChecked(!target.isChecked());
        boolean isChecked = target.isChecked();
        // The reset runs in both states, so unchecking select-all clears the whole selection; the
        // new state was captured just before it.
        activity.resetCheckboxes();
        if (isChecked) {
            activity.bridgeWidthMandatory.setChecked(true);
            activity.pupilDistance.setChecked(true);
            activity.lensHeight.setChecked(true);
            activity.leftPupilDown.setChecked(true);
            activity.rightPupilDown.setChecked(true);
            // These boxes are clicked rather than set, so their own click listeners run and apply
            // their locking rules, which setChecked would bypass.
            activity.leftPupilBridge.performClick();
            activity.rightPupilBridge.performClick();
            activity.lensDiagonal.setChecked(true);
            activity.minLeftDiameterEdging.performClick();
            activity.minRightDiameterEdging.performClick();
        }
    }
}
