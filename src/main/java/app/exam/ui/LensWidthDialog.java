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

    public int currentWidth;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(g());

        builder.e(R.string.enter_eye_size);

        builder.b(R.string.you_can_find_eye_size);

        View customView = g0().getLayoutInflater().inflate(R.layout.dialog_lens_width, null);

        final EditText widthField = customView.findViewById(R.id.dlg_lens_width);

        if (currentWidth >= 0) {
            widthField.setText("" + currentWidth);
        }

        builder.a.o = customView;

        builder.d(R.string.set_lens_width, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    LensWidthListener listener = LensWidthDialog.this.widthListener;
                    int width = Integer.parseInt(widthField.getText().toString());
                    // 回调持有所属的 SelectMeasurementsActivity
                    SelectMeasurementsActivity activity = (SelectMeasurementsActivity) ((DialogDismissCallback) listener).owner;
                    activity.beforeLensWidthChange();
                    activity.lensWidth = width;
                } catch (Exception e) {
                    Toast.makeText(g(), A(R.string.lens_width_correct_value), Toast.LENGTH_LONG).show();
                }
            }
        });

        builder.c(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                LensWidthDialog.this.mDialog.cancel();
            }
        });

        return builder.a();
    }
}
