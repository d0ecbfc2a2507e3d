/*
 * On click, opens a ManualMeasurementDialog for one measurement and title, for the preview
 * fragment reached through the adapter's listener. The dialog gets the fragment's exam result and
 * a PairHolder of the fragment and measurement.
 */
package app.examlist;

import android.view.View;

import app.callbacks.PairHolder;
import app.exam.ExamMeasurement;
import app.exam.ui.ManualMeasurementDialog;
import app.exam2.PreviewFragment;

public final class ManualMeasurementClickListener implements View.OnClickListener {
        public final MeasurementAdapter owner;
        public final ExamMeasurement measurement;
        public final String title;

    public ManualMeasurementClickListener(MeasurementAdapter measurementAdapter, ExamMeasurement measurement, String title) {
            this.owner = measurementAdapter;
            this.measurement = measurement;
            this.title = title;
        }

        @Override
        public void onClick(View v) {
            // The adapter's listener must be a PreviewFragment.MeasurementListener, or this cast
            // throws ClassCastException.
            PreviewFragment fragment = ((PreviewFragment.MeasurementListener)owner.listener).fragment;

            ManualMeasurementDialog dialog = new ManualMeasurementDialog(fragment.examResult, measurement, title,
                    new PairHolder(fragment, measurement));
            // requireActivity throws IllegalStateException if the fragment is no longer attached
            // when the click arrives.
            dialog.show(fragment.requireActivity().getSupportFragmentManager(), "ManualMeasurementDialog");
        }
    }
