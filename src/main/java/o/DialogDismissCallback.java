package o;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import java.util.Locale;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.js.mini.eyeexamapp.R;

import app.exam.ui.LensWidthDialog;
import app.model.ExamResult;
import app.repository.ExamRepository;

/**
 * One callback class shared by unrelated call sites; the constructor fixes the kind: 0 shows an
 * exam's saved angle, tilt and vertex on the advanced tab, 1 titles the exam tabs, 2 dismisses a dialog
 * once an exam is inserted, 3 hands a lens width to its owner activity.
 */
public final class DialogDismissCallback implements Observer<ExamResult>, TabLayoutMediator.TabConfigurationStrategy,
        ExamRepository.ResultCallback<ExamResult>, LensWidthDialog.LensWidthListener {
    public final int kind;
    public final Object owner;

    public DialogDismissCallback(Fragment fragment) {
        this.kind = 0;
        this.owner = fragment;
    }

    public DialogDismissCallback(com.js.mini.eyeexamapp.ExamDetailActivity activity) {
        this.kind = 1;
        this.owner = activity;
    }

    public DialogDismissCallback(Dialog dialog) {
        this.kind = 2;
        this.owner = dialog;
    }

    public DialogDismissCallback(com.js.mini.eyeexamapp.SelectMeasurementsActivity activity) {
        this.kind = 3;
        this.owner = activity;
    }

    /** Kind 0: the saved angle, tilt and vertex; a missing value is shown as "?". */
    @Override
    public void onChanged(ExamResult exam) {
        View view = ((Fragment) owner).getView();
        if (exam == null || view == null) return;
        ((TextView) view.findViewById(R.id.inclAngleValue)).setText(exam.inclinationAngle == null ? "?" : exam.inclinationAngle.toString());
        ((TextView) view.findViewById(R.id.pantTiltValue)).setText(exam.pantoscopicTilt == null ? "?" : exam.pantoscopicTilt.toString());
        ((TextView) view.findViewById(R.id.vertexValue)).setText(exam.getVertex() > 0 ? String.format(Locale.US, "%.1f", exam.getVertex()) : "?");
    }

    /** Kind 1: the titles of the four exam tabs. */
    @Override
    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
        int[] titles = {R.string.tab_exam, R.string.tab_advanced, R.string.tab_text_exam, R.string.tab_notes};
        tab.setText(titles[position]);
    }

    /** Kind 2. */
    @Override
    public void onResult(ExamResult result) {
        ((Dialog) owner).dismiss();
    }
}
