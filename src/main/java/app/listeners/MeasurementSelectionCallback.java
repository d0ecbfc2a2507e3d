/*
 * Stores the ExamResult delivered by an ExamRepository lookup in the activity's exam field, which
 * the save action later fills and saves.
 */
package app.listeners;

import com.js.mini.eyeexamapp.SelectMeasurementsActivity;

import app.model.ExamResult;
import app.repository.ExamRepository;

/**
 * Specified {@link ExamRepository.ResultCallback} implementation for
 * {@link com.js.mini.eyeexamapp.SelectMeasurementsActivity}.
 * <p>
 * It stores the ExamResult delivered by {@link ExamRepository} in the activity.
 */
public class MeasurementSelectionCallback implements ExamRepository.ResultCallback {
    public final SelectMeasurementsActivity activity;

    public MeasurementSelectionCallback(SelectMeasurementsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object measurements) {
        // The result arrives as Object and is cast, so any other type throws ClassCastException;
        // null is stored as is.
        ExamResult exam = (ExamResult) measurements;
        activity.exam = exam;
    }
}
