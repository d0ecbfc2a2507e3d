/*
 * Builds a dialog for entering one exam measurement by hand. The text field is prefilled from
 * currentValue and hinted with the measurement's string resource. The positive button reads
 * overwrite or save depending on what the exam already holds, and its click is handled by
 * ActionClickListener, which receives this dialog and the text field.
 */
package app.exam.ui

import android.app.Dialog
import android.os.Bundle
import android.widget.RelativeLayout
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.exam.ExamMeasurement
import app.exam2.PreviewFragment
import app.model.ExamResult
import com.google.android.material.textfield.TextInputLayout
import com.js.mini.eyeexamapp.R

class ManualMeasurementDialog(
    private val exam: ExamResult,
    private val pointsMeasurement: ExamMeasurement,
    private val currentValue: String,
    @JvmField val listener: PreviewFragment.PreviewCallback?
) : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val inflater = requireActivity().layoutInflater
        // Inflated without a parent because setView below attaches it to the dialog.
        val view = inflater.inflate(R.layout.dialog_manual_measurement, null) as RelativeLayout
        val textBox = view.findViewById<TextInputLayout>(R.id.text_field_edit)

        textBox.hint = getString(pointsMeasurement.resourceId)
        // An empty currentValue leaves the field blank, so only the hint shows.
        if (currentValue.isNotEmpty()) {
            textBox.editText?.let { editText ->
                editText.setText(currentValue)
            }
        }
        // The warning shows only when the stored measurement reports a value; otherwise the helper
        // text is cleared.
        textBox.helperText = when {
            hasExistingValue() -> getString(R.string.edit_overwrite_warning)
            else -> ""
        }

        val actionTextResourceId = when {
            // Either check is enough for the overwrite label, so an exam whose hasMeasurement is
            // true gets it even when no value is stored.
            hasExistingValue() || exam.hasMeasurement(pointsMeasurement) -> R.string.overwrite
            else -> R.string.save
        }

        val builder = AlertDialog.Builder(requireContext()).apply {
            setTitle(getString(pointsMeasurement.resourceId))
            setPositiveButton(actionTextResourceId,
                ActionClickListener(this@ManualMeasurementDialog, textBox))
            setNegativeButton(getString(R.string.cancel),
                DismissClickListener.zeroAction)
            setView(view)
        }
        return builder.create()
    }

    companion object {
        const val DEFAULT_FLAGS = 0x00000000
    }

    /**
     * A measurement missing from the map gives false rather than null.
     */
    fun hasExistingValue(): Boolean {
        return exam.measurements[pointsMeasurement]?.hasValue() ?: false
    }
}
