/*
 * Asks for the lens width in a dialog, fills in the last value, and writes a parsed whole number
 * to the owning SelectMeasurementsActivity, updating its label. The width listener has no methods.
 * On save it is cast to DialogDismissCallback, whose owner field leads to that activity.
 */
package app.exam.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.js.mini.eyeexamapp.R;
import com.js.mini.eyeexamapp.SelectMeasurementsActivity;

import o.DialogDismissCallback;

public class LensWidthDialog extends DialogFragment {

    public static interface LensWidthListener {
    }

    public LensWidthListener widthListener;

    /**
     * Only values above zero are put into the field; zero or less leaves it empty.
     */
    public int currentWidth;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setTitle(R.string.enter_eye_size);

        builder.setMessage(R.string.you_can_find_eye_size);

        View customView = requireActivity().getLayoutInflater().inflate(R.layout.dialog_lens_width, null);

        final EditText widthField = customView.findViewById(R.id.dlg_lens_width);

        if (currentWidth > 0) {
            widthField.setText("" + currentWidth);
        }

        builder.setView(customView);

        builder.setPositiveButton(R.string.set_lens_width, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    LensWidthListener listener = LensWidthDialog.this.widthListener;
                    int width = Integer.parseInt(widthField.getText().toString());
                    // 回调持有所属的 SelectMeasurementsActivity
                    SelectMeasurementsActivity activity = (SelectMeasurementsActivity) ((DialogDismissCallback) listener).owner;
                    // Runs before lensWidth is overwritten, so it still sees the old width.
                    activity.beforeLensWidthChange();
                    activity.lensWidth = width;
                    activity.lensWidthView.setText(activity.getString(R.string.lens_width_value, width));
                } catch (Exception e) {
                    // Empty or non-integer text, or a listener that is not a DialogDismissCallback
                    // owned by that activity, ends here. The alert closes on the button press
                    // anyway, so only the toast is shown and the old width stays.
                    Toast.makeText(getActivity(), getString(R.string.lens_width_correct_value), Toast.LENGTH_LONG).show();
                }
            }
        });

        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancels rather than dismisses, which also fires the dialog's cancel listeners.
                LensWidthDialog.this.getDialog().cancel();
            }
        });

        return builder.create();
    }
}
