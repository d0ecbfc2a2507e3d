/*
 * Runs one of three click actions, picked by the constructor that was used and stored in kind:
 * kind 0 opens a guideline link, kind 1 starts or re-takes a measurement in the preview screen,
 * and kind 2 saves an exam result. The two Object fields hold that action's inputs, and onClick
 * casts them back to the types that constructor took. A mismatch between kind and field types is
 * impossible because only the constructors set all three fields together.
 */
package app.examlist;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.js.mini.ExamApp;
import com.js.mini.eyeexamapp.R;

import app.exam.ExamMeasurement;
import app.exam.ui.DismissClickListener;
import app.exam2.ExamFormFragment;
import app.model.ExamResult;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * 0 means guideline link, 1 means measurement, and 2 means save; onClick treats any value
     * other than 0 or 1 as save.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public ActionClickListener(kotlin.Triple<Integer, Integer, String> triple, GuidelineAdapter.GuidelineViewHolder guidelineViewHolder) {
        this.kind = 0;
        this.first = triple;
        this.second = guidelineViewHolder;
    }

    public ActionClickListener(MeasurementAdapter measurementAdapter, ExamMeasurement measurement) {
        this.kind = 1;
        this.first = measurementAdapter;
        this.second = measurement;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                kotlin.Triple triple = (kotlin.Triple) this.first;
                GuidelineAdapter.GuidelineViewHolder guidelineViewHolder = (GuidelineAdapter.GuidelineViewHolder) this.second;
                // The link is the third element of the guideline triple; the first two elements
                // hold only display resources.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse((String) triple.getThird()));
                try {
                    guidelineViewHolder.itemView.getContext().startActivity(intent);
                    return;
                } catch (ActivityNotFoundException ignored) {
                    return;
                }
            case 1:
                MeasurementAdapter measurementAdapter = (MeasurementAdapter) this.first;
                ExamMeasurement measurement = (ExamMeasurement) this.second;
                // The adapter's listener must be a PreviewFragment.MeasurementListener, otherwise
                // this cast throws ClassCastException; the listener is only a route to its
                // fragment.
                app.exam2.PreviewFragment previewFragment = ((app.exam2.PreviewFragment.MeasurementListener) measurementAdapter.listener).fragment;
                // An existing value is overwritten only after the user confirms, through the other
                // ActionClickListener in app.exam.ui; cancelling leaves the result unchanged.
                if (previewFragment.examResult.hasMeasurement(measurement)) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(previewFragment.getActivity());
                    builder.setTitle(measurement.getResourceId());
                    String string = previewFragment.getString(R.string.measure_overwrite_warning, previewFragment.getString(measurement.getResourceId()));
                    builder.setMessage(string);
                    builder.setPositiveButton(R.string.label_continue, new app.exam.ui.ActionClickListener(previewFragment, measurement));
                    builder.setNegativeButton(R.string.cancel, DismissClickListener.dismissSixAction);
                    builder.create();
                    builder.show();
                    return;
                }
                // A measurement with no stored value is started at once, with no dialog.
                previewFragment.requireMeasurement(measurement);
                return;
            default:
                ExamResult examResult = (ExamResult) this.first;
                ExamFormFragment fragmentConstants = (ExamFormFragment) this.second;
                // The exam is saved through the app-wide repository, and the confirmation toast
                // follows the save call.
                ExamApp.instance.repository.save(examResult);
                Toast.makeText(fragmentConstants.getContext(), R.string.additional_data_saved, Toast.LENGTH_SHORT).show();
                return;
        }
    }

    public ActionClickListener(ExamResult examResult, ExamFormFragment fragmentConstants) {
        this.kind = 2;
        this.first = examResult;
        this.second = fragmentConstants;
    }
}
