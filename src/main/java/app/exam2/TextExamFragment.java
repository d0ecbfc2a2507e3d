package app.exam2;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.model.ExamResult;
import app.examlist.MeasurementPagerAdapter;
import app.viewmodel.ExamViewModel;

import com.js.mini.eyeexamapp.ActTextExam;
import com.js.mini.eyeexamapp.ExamDetailActivity;
import com.js.mini.eyeexamapp.R;

/**
 * Lists the four text test types with their stored error counts, and launches ActTextExam for each
 * type.
 */
public class TextExamFragment extends androidx.fragment.app.n_2 {

    @Override
    public View L(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fra_text, container, false);
    }

    @Override
    public void Y(View view, Bundle savedInstanceState) {
        final TextView textA = (TextView) view.findViewById(R.id.fraTextA);
        final TextView textB = (TextView) view.findViewById(R.id.fraTextB);
        final TextView textC = (TextView) view.findViewById(R.id.fraTextC);
        final TextView textD = (TextView) view.findViewById(R.id.fraTextD);

        // The exam id is read from the host cast to ExamDetailActivity, so this fragment only
        // works inside that activity. The callback runs again whenever the stored exam changes.
        androidx.lifecycle.a0_2.a(this)
                .a(ExamViewModel.class)
                .getExam(((ExamDetailActivity) g()).examId)
                .d(g(), new androidx.lifecycle.r_2() {
                    @Override public void c(Object value) {
                        ExamResult examResult = (ExamResult) value;
                        // While there is no exam, the labels keep their layout text.
                        if (examResult == null)
                            return;
                        // A null count leaves that label unchanged, so an unset test never shows
                        // "null errors".
                        if (examResult.errorsA != null)
                            textA.setText(examResult.errorsA + " " + A(R.string.errors).toLowerCase());
                        if (examResult.errorsB != null)
                            textB.setText(examResult.errorsB + " " + A(R.string.errors).toLowerCase());
                        if (examResult.errorsC != null)
                            textC.setText(examResult.errorsC + " " + A(R.string.errors).toLowerCase());
                        if (examResult.errorsD != null)
                            textD.setText(examResult.errorsD + " " + A(R.string.errors).toLowerCase());
                    }
                });

        view.findViewById(R.id.btnTextTypeA).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                Intent i = new Intent(g(), ActTextExam.class);
                // The receiving activity finds these values only under these exact keys.
                i.putExtra("#key.exam.id", ((ExamDetailActivity) g()).examId);
                i.putExtra("type", MeasurementPagerAdapter.PageType.A);
                s0(i);
            }
        });

        // Button B starts page type C and button C starts type B. Keep this pairing in mind when
        // changing either side.
        view.findViewById(R.id.btnTextTypeB).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                Intent i = new Intent(g(), ActTextExam.class);
                i.putExtra("#key.exam.id", ((ExamDetailActivity) g()).examId);
                i.putExtra("type", MeasurementPagerAdapter.PageType.C);
                s0(i);
            }
        });

        view.findViewById(R.id.btnTextTypeC).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                Intent i = new Intent(g(), ActTextExam.class);
                i.putExtra("#key.exam.id", ((ExamDetailActivity) g()).examId);
                i.putExtra("type", MeasurementPagerAdapter.PageType.B);
                s0(i);
            }
        });

        view.findViewById(R.id.btnTextTypeD).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                Intent i = new Intent(g(), ActTextExam.class);
                i.putExtra("#key.exam.id", ((ExamDetailActivity) g()).examId);
                i.putExtra("type", MeasurementPagerAdapter.PageType.D);
                s0(i);
            }
        });

    }
}
