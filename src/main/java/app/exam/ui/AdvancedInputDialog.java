/*
 * Shows a dialog with a title, a hint and a text field, and passes the entered whole number to a
 * callback when Save is pressed. newInstance puts the title and hint into the fragment arguments,
 * which onViewCreated reads back. The callback is held only in a field, so the dialog has to be
 * created through newInstance or given a callback before Save is used.
 */
package app.exam.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.js.mini.eyeexamapp.R;

public class AdvancedInputDialog extends DialogFragment {

    public static AdvancedInputDialog newInstance(String title, String hint, AdvancedSaveCallback callback) {
        AdvancedInputDialog dialog = new AdvancedInputDialog();

        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("hint", hint);
        dialog.setArguments(args);

        dialog.saveCallback = callback;

        return dialog;
    }

    public TextView titleView;

    public EditText inputField;

    public AdvancedSaveCallback saveCallback;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fra_dialog_advanced, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        titleView = view.findViewById(R.id.fraDialogAdvancedTitle);

        // A missing key gives the empty default rather than null.
        String title = requireArguments().getString("title", "");
        titleView.setText(title);

        inputField = view.findViewById(R.id.fraDialogAdvancedEt);

        String hint = requireArguments().getString("hint", "");
        inputField.setHint(hint);

        inputField.requestFocus();

        view.findViewById(R.id.fraDialogAdvancedCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdvancedInputDialog.this.dismiss();
            }
        });

        view.findViewById(R.id.fraDialogAdvancedSave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Any failure, such as empty text, "2.5" or a number outside int range, skips
                    // dismiss and shows the toast, so the dialog stays open for another try; "12"
                    // passes 12 and then closes it.
                    AdvancedInputDialog.this.saveCallback.onValueSaved(Integer.parseInt(inputField.getText().toString()));
                    AdvancedInputDialog.this.dismiss();
                } catch (Exception e) {
                    Toast.makeText(getActivity(), getString(R.string.advanced_correct_value), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    public interface AdvancedSaveCallback {
        void onValueSaved(int value);
    }
}
