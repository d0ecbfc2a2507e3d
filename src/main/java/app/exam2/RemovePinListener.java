/*
 * Confirms a dialog by clearing every point stored for one measurement and saving the exam data
 * through the app repository. It then moves back or forward, depending on goBack.
 */
package app.exam2;

import android.content.DialogInterface;

import app.exam.ExamMeasurement;

import com.js.mini.ExamApp;

public final class RemovePinListener implements DialogInterface.OnClickListener {
    public final ExamMakerFragment fragment;
    public final ExamMeasurement measurement;
    public final boolean goBack;

    public RemovePinListener(ExamMakerFragment fragment, ExamMeasurement measurement, boolean goBack) {
        this.fragment = fragment;
        this.measurement = measurement;
        this.goBack = goBack;
    }

    @Override
    public final void onClick(final DialogInterface dialog, int which) {
        dialog.dismiss();
        // The points are cleared and saved before navigating, so the step change happens against
        // data that is already persisted.
        fragment.examData.pointsOf(measurement).clear();
        ExamApp.instance.repository.save(fragment.examData);
        if (goBack) {
            fragment.goToPreviousPoint();
        } else {
            fragment.goToNextPoint();
        }
    }
}
