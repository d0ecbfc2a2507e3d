/*
 * Routes clicks for six screens through one listener, choosing the branch from the action code
 * each constructor stores: back navigation, toggling an adapter's mandatory section, saving the
 * eye-size step of an exam, creating a new exam, opening the camera, and confirming a share. The
 * save and create branches write to the app-wide repository. Saving may also store a preference,
 * and creating may bump a per-user counter in the Firebase Realtime Database.
 */
package app.listeners;

import android.Manifest;
import android.view.View;
import android.widget.Toast;

import com.google.firebase.database.FirebaseDatabase;
import com.js.mini.ExamApp;
import com.js.mini.eyeexamapp.ExamsListActivity;
import com.js.mini.eyeexamapp.R;

import androidx.core.app.ActivityCompat;
import app.exam.ExamMeasurement;
import app.exam.ui.DismissClickListener;
import app.exam2.DialogActionListener;
import app.exam2.EyeSizeFragment;
import app.exam2.ExamListFragment;
import app.exam2.ExamMakerFragment;
import app.exam2.PreviewFragment;
import app.exam2.PhotoChooserFragment;
import app.examlist.MeasurementAdapter;
import app.model.ExamResult;

import java.util.ArrayList;
import java.util.Date;

public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Fixed by the constructor together with target, so each onClick branch casts target to the
     * type its constructor accepted.
     */
    public final int action;
    public final Object target;

    public ClickDispatcher(ExamListFragment fragment) {
        action = 3;
        target = fragment;
    }
    public ClickDispatcher(PhotoChooserFragment fragment) {
        action = 4;
        target = fragment;
    }
    public ClickDispatcher(MeasurementAdapter adapter) {
        action = 1;
        target = adapter;
    }

    public ClickDispatcher(EyeSizeFragment fragment) {
        action = 2;
        target = fragment;
    }
    public ClickDispatcher(PreviewFragment fragment) {
        action = 5;
        target = fragment;
    }
    public ClickDispatcher(BaseToolbarActivity activity) {
        action = 0;
        target = activity;
    }

    @Override
    public final void onClick(View view) {

        switch (action) {
            // BaseToolbarActivity.setupToolbar builds this for the toolbar's up arrow, so the
            // arrow acts like the back button.
            case 0: {
                ((BaseToolbarActivity) target).onBackPressed();
                return;
            }
            case 1: {
                MeasurementAdapter adapter = (MeasurementAdapter) target;
                // The flag is flipped before refresh so the adapter redraws with the section in
                // its new state.
                adapter.mandatoryExpanded = !adapter.mandatoryExpanded;
                adapter.refresh();
                return;
            }
            case 2: {
                EyeSizeFragment fragment = (EyeSizeFragment) target;
                // The parent must be an ExamMakerFragment; the exam object is its examData, so the
                // edits below land in the parent's data.
                ExamResult exam = ((ExamMakerFragment)fragment.getParentFragment()).examData;
                // An eye size that is no whole number is refused on the field, before anything is
                // changed or saved.
                try {
                    exam.examLensWidth = Integer.parseInt(fragment.eyeSizeField.getEditText().getText().toString());
                } catch (NumberFormatException e) {
                    fragment.eyeSizeField.setError(fragment.getString(R.string.eye_size_helper));
                    return;
                }
                // Reached only with a whole-number width, e.g. "52" sets examLensWidth to 52. The
                // code then stamps the current date and replaces the measurement list with these
                // eleven entries before saving.
                exam.examDate = new Date();
                ArrayList<ExamMeasurement> measurements = new ArrayList<>();
                measurements.add(ExamMeasurement.MANDATORY_DISTANCE_1);
                measurements.add(ExamMeasurement.MANDATORY_DISTANCE_2);
                measurements.add(ExamMeasurement.PUPIL_DISTANCE);
                measurements.add(ExamMeasurement.LENS_HEIGHT);
                measurements.add(ExamMeasurement.LEFT_PUPIL_DOWN_LENS);
                measurements.add(ExamMeasurement.RIGHT_PUPIL_DOWN_LENS);
                measurements.add(ExamMeasurement.LEFT_PUPIL_CENTER_BRIDGE);
                measurements.add(ExamMeasurement.RIGHT_PUPIL_CENTER_BRIDGE);
                measurements.add(ExamMeasurement.LENS_DIAGONAL);
                measurements.add(ExamMeasurement.MIN_LEFT_DIAMETER_EDGING);
                measurements.add(ExamMeasurement.MIN_RIGHT_DIAMETER_EDGING);
                exam.setMeasurements(measurements);

                // The exam is saved before the bridge size is read. A blank or non-numeric bridge
                // field, such as "" or "17,5", leaves the exam saved and only skips storing the
                // preference.
                ExamApp.instance.repository.save(exam);
                try {
                    float bridgeSize = Float.parseFloat(fragment.bridgeSizeField.getEditText().getText().toString());
                    ExamApp.instance.preferences.edit().putFloat("bridge_size", bridgeSize).apply();
                } catch (NumberFormatException e) {
                    // do nothing
                }

                ((ExamMakerFragment)fragment.getParentFragment()).showDoneView();
                return;
            }
            case 3: {
                ExamListFragment viewHolder = (ExamListFragment) target;

                // Stops creation once getSwps() reports 2 or more without full access. For
                // example, with 1 the exam is created, and with 2 a long toast is shown instead.
                if (viewHolder.app.getSwps() >= 2 && !viewHolder.app.hasFullAccess()) {
                    Toast.makeText(viewHolder.getActivity(), viewHolder.getString(R.string.please_subscribe), Toast.LENGTH_LONG).show();
                    return;
                }

                ExamResult exam = new ExamResult();
                exam.examName = viewHolder.getString(R.string.exam_name);
                // The insert callback is built with both the fragment and the new exam.
                ExamApp.instance.repository.insertWithCallback(exam, new app.callbacks.PairHolder(viewHolder, exam));
                // The shared counter under the user key is incremented by a transaction only for
                // users without full access who have a non-null currentUser.
                if (!ExamApp.instance.hasFullAccess()) {
                    ExamsListActivity activity = (ExamsListActivity) viewHolder.getActivity();
                    if (activity.currentUser != null)
                        FirebaseDatabase.getInstance().getReference("eye_exam_create_exam_counter").child(ExamApp.instance.getUserKey()).runTransaction(new CounterIncrementHandler(activity));
                }
                return;
            }
            case 4: {
                PhotoChooserFragment fragment = (PhotoChooserFragment)target;
                String[] permissions = {Manifest.permission.CAMERA};
                // With camera access the picker opens at once. Otherwise the permission is
                // requested through the parent fragment's activity and this click ends there.
                if (fragment.hasPermissions(permissions)) {
                    fragment.imagePicker.openCamera(fragment);
                } else {
                    ActivityCompat.requestPermissions(fragment.getParentFragment().getActivity(), permissions, 7500);
                }
                return;
            }
            case 5: {
                PreviewFragment fragment = (PreviewFragment) target;
                // Only a shareable result opens the yes/cancel dialog; otherwise a short toast
                // says sharing is not possible.
                if (fragment.examResult.isShareable()) {
                    androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(fragment.getActivity());
                    builder.setTitle(R.string.share_exam);
                    builder.setMessage(R.string.share_exam_dialog_confirmation);
                    builder.setPositiveButton(R.string.yes, new DialogActionListener(fragment));
                    builder.setNegativeButton(R.string.cancel, DismissClickListener.dismissFiveAction);
                    builder.create();
                    builder.show();
                } else {
                    Toast.makeText(fragment.getContext(), R.string.share_not_possible, Toast.LENGTH_SHORT).show();
                } return;
            }
        }
    }
}
