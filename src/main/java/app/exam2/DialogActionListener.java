/*
 * Dialog button handler with three constructor-selected actions: reset every measurement of an
 * exam being made, delete a given exam result, or start PDF sharing for a preview. For sharing it
 * only shows a progress message and starts loading the exam photo into the preview's imageTarget;
 * that target's callbacks then export the PDF and close the progress.
 */
package app.exam2;

import android.content.DialogInterface;

import app.model.ExamResult;
import app.exam.ExamMeasurement;
import measurement.MeasurementEntry;
import com.js.mini.ExamApp;
import com.js.mini.eyeexamapp.R;

import java.util.Map;

public final class DialogActionListener implements DialogInterface.OnClickListener {

    public final Object target;
    public final int mode;

    // mode #2
    public DialogActionListener(PreviewFragment target) {
        this.mode = 2;
        this.target = target;
    }

    // mode #1
    public DialogActionListener(ExamResult target) {
        this.mode = 1;
        this.target = target;
    }

    // mode #0
    public DialogActionListener(ExamMakerFragment target) {
        this.mode = 0;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {

        switch (mode) {
            case 0: {
                ExamMakerFragment $this$clearMeasurements = (ExamMakerFragment) target;

                // Each value is replaced in place with a new MeasurementEntry built from its own
                // key, so the map keeps all its keys and only the entries are renewed.
                for (Map.Entry<ExamMeasurement, MeasurementEntry> entry : $this$clearMeasurements.examData.measurements.entrySet()) {
                    entry.setValue(new MeasurementEntry(entry.getKey()));
                }
                // Pin is added and the step state refreshed only after every entry has been reset.
                $this$clearMeasurements.pinFragment.addPin();
                $this$clearMeasurements.updateStepState();

                dialog.dismiss();
                break;
            }

            case 1: {
                ExamResult $this$showDeleteConfirmationDialog = (ExamResult) target;
                ExamApp.instance.repository.delete($this$showDeleteConfirmationDialog);
                dialog.dismiss();
                break;
            }

            case 2: {
                PreviewFragment $this$showSharePdfConfirmation = (PreviewFragment) target;
                $this$showSharePdfConfirmation.showProgress(
                        $this$showSharePdfConfirmation.getString(R.string.please_wait),
                        $this$showSharePdfConfirmation.getString(R.string.preparing_pdf));
                // Picasso loads asynchronously, so this returns at once; the progress stays up
                // until imageTarget's onBitmapLoaded or onBitmapFailed calls dismissProgress.
                com.squareup.picasso.Picasso.get().load(((PreviewFragment) target).examResult.examImageUri)
                        .into(((PreviewFragment) target).imageTarget);
                break;
            }
            default: break;
        }
    }
}
