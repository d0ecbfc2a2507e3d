/*
 * Handles a button press in one of three dialogs and picks the action by kind, which each
 * constructor fixes along with the target and argument that onClick casts back. Kind 0 reads a
 * manual distance from a text field, records it on the preview fragment's exam result and saves.
 * Kind 1 drops a back-press callback and navigates back. Kind 2 removes a manual distance, saves
 * and hands the measurement back to the preview fragment. Target and argument must match the kind,
 * since onClick casts them without checks.
 */
package app.exam.ui;

import android.content.DialogInterface;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputLayout;
import com.js.mini.ExamApp;

import measurement.MeasurementEntry;
import app.exam.ExamMeasurement;
import app.exam2.ExamMakerFragment;
import app.exam2.PreviewFragment;
import app.callbacks.PairHolder;
import app.model.ExamResult;

public final class ActionClickListener implements DialogInterface.OnClickListener {

    /**
     * Holds 0, 1 or 2, and any value other than 0 or 1 runs the default branch, which only kind 2
     * is built for.
     */
    public final int kind;
    public final Object target;
    public final Object argument;

    public ActionClickListener(ManualMeasurementDialog target, TextInputLayout argument) {
        kind = 0;
        this.target = target;
        this.argument = argument;
    }

    public ActionClickListener(PreviewFragment target, ExamMeasurement argument) {
        kind = 2;
        this.target = target;
        this.argument = argument;
    }

    public ActionClickListener(ExamMakerFragment target, androidx.activity.OnBackPressedCallback argument) {
        kind = 1;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0:
                // 手动测量
                ManualMeasurementDialog measurementDialog = (ManualMeasurementDialog) target;
                TextInputLayout inputLayout = (TextInputLayout) argument;
                PreviewFragment.PreviewCallback callback = measurementDialog.listener;
                EditText editText = inputLayout.getEditText();
                Double value;
                try {
                    // A null EditText becomes the text "null", which fails to parse like any
                    // non-numeric input, so both cases end in the early return below; "1.5" gives
                    // 1.5.
                    value = Double.parseDouble(String.valueOf(editText != null ? editText.getText() : null));
                } catch (NumberFormatException e) {
                    // 输入不是数字时不保存
                    return;
                }
                // 回调持有预览页面和对应的测量项
                PairHolder holder = (PairHolder) callback;
                PreviewFragment preview = (PreviewFragment) holder.first;
                ExamMeasurement measurement = (ExamMeasurement) holder.second;
                ExamResult examResult = preview.examResult;
                // The entry and the distance are both keyed by the measurement, so entering a
                // value again replaces the earlier one instead of adding a second.
                examResult.measurements.put(measurement, new MeasurementEntry(measurement));
                examResult.examManualDistances.put(measurement, value);
                ExamApp.instance.repository.save(preview.examResult);
                // Runs only after the save, and redraws the preview from the updated result.
                preview.setupAdapter();
                return;
            case 1:
                // 返回上一页
                Fragment fragment = (ExamMakerFragment) target;
                androidx.activity.OnBackPressedCallback backCallback = (androidx.activity.OnBackPressedCallback) argument;
                // Removed first because while this callback is registered and enabled it takes the
                // back press itself instead of letting the activity go back.
                backCallback.remove();
                fragment.requireActivity().onBackPressed();

                return;
            default:
                // 测量结果
                PreviewFragment previewFragment = (PreviewFragment) target;
                ExamMeasurement removedMeasurement = (ExamMeasurement) argument;
                dialog.dismiss();
                previewFragment.examResult.examManualDistances.remove(removedMeasurement);
                ExamApp.instance.repository.save(previewFragment.examResult);
                previewFragment.requireMeasurement(removedMeasurement);
        }
    }
}
