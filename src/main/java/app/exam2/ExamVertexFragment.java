/*
 * Reuses the exam maker for the single vertex step: arrows are hidden, and the current step
 * becomes VERTEX after the base setup.
 */
package app.exam2;

import android.os.Bundle;
import android.view.View;

import app.exam.ExamMeasurement;

public class ExamVertexFragment extends ExamMakerFragment {
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rightArrow.setVisibility(View.GONE);
        leftArrow.setVisibility(View.GONE);
        currentStep = ExamMeasurement.VERTEX;
    }

    @Override
    public void refreshUi() {
        super.refreshUi();
    }
}
