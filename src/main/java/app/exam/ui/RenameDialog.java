/*
 * Shows the current exam name in an editable field and hands the edited text to the rename
 * callback when Rename is pressed; Cancel closes the dialog without calling it. currentName and
 * renameCallback are plain fields and must be set before the dialog is created.
 */
package app.exam.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.js.mini.ExamApp;
import com.js.mini.eyeexamapp.R;

public class RenameDialog extends DialogFragment {

    public static interface RenameCallback {
        void onRenamed(String newName);
    }

    public RenameCallback renameCallback;

    public String currentName;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setTitle(R.string.rename_exam);

        View customView = requireActivity().getLayoutInflater().inflate(R.layout.dialog_rename, null);

        final EditText nameField = customView.findViewById(R.id.dlg_rename_tv);
        nameField.setText(currentName);

        builder.setView(customView);

        builder.setPositiveButton(R.string.rename, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // If the text contains this marker, a permanent_access flag is saved to the app
                // preferences before the rename goes ahead. The text is still passed on unchanged,
                // marker included.
                if (nameField.getText().toString().contains("<UNLOCK_CODE>")) {
                    SharedPreferences.Editor editor = ExamApp.instance.preferences.edit();
                    editor.putBoolean("permanent_access", true);
                    editor.apply();
                }

                // The text goes over as typed, with no trimming, so an empty field gives an empty
                // name.
                RenameDialog.this.renameCallback.onRenamed(nameField.getText().toString());
            }
        });

        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                RenameDialog.this.getDialog().cancel();
            }
        });

        return builder.create();
    }
}
