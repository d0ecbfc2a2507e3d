/*
 * Shows the stored results of four text tests for one exam and launches each test. The exam is
 * looked up by the hosting ExamDetailActivity's examId through an activity-scoped ExamViewModel,
 * and the four labels are refreshed whenever that shared data changes. Each of the four buttons
 * starts ActTextExam with the same exam id and its page type, A to D.
 */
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

public class TextExamFragment extends androidx.fragment.app.Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fra_text, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        final TextView textA = (TextView) view.findViewById(R.id.fraTextA);
        final TextView textB = (TextView) view.findViewById(R.id.fraTextB);
        final TextView textC = (TextView) view.findViewById(R.id.fraTextC);
        final TextView textD = (TextView) view.findViewById(R.id.fraTextD);

        // Scoping the provider to the activity gives every fragment of that activity the same
        // ExamViewModel; the host must be an ExamDetailActivity or the cast throws.
        new androidx.lifecycle.ViewModelProvider(requireActivity())
                .get(ExamViewModel.class)
                .getSharedExam(((ExamDetailActivity) getActivity()).examId)
                .observe(getViewLifecycleOwner(), new androidx.lifecycle.Observer<Object>() {
                    @Override public void onChanged(Object value) {
                        ExamResult examResult = (ExamResult) value;
                        // A null value leaves all four labels unchanged.
                        if (examResult == null)
                            return;
                        // Each label is written only when its result is non-null, so an untaken
                        // test keeps the layout's text; e.g. a result of 3 shows as 3 followed by
                        // the errors string, lowercased in the default locale.
                        if (examResult.textResultTypeA != null)
                            textA.setText(examResult.textResultTypeA + " " + getString(R.string.errors).toLowerCase());
                        if (examResult.textResultTypeB != null)
                            textB.setText(examResult.textResultTypeB + " " + getString(R.string.errors).toLowerCase());
                        if (examResult.textResultTypeC != null)
                            textC.setText(examResult.textResultTypeC + " " + getString(R.string.errors).toLowerCase());
                        if (examResult.textResultTypeD != null)
                            textD.setText(examResult.textResultTypeD + " " + getString(R.string.errors).toLowerCase());
                    }
                });

        // The exam id travels under "#key.exam.id" and the page type under "type"; the four
        // buttons differ only in the PageType they pass.
        view.findViewById(R.id.btnTextTypeA).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                Intent i = new Intent(getActivity(), ActTextExam.class);
                i.putExtra("#key.exam.id", ((ExamDetailActivity) getActivity()).examId);
                i.putExtra("type", MeasurementPagerAdapter.PageType.A);
                startActivity(i);
            }
        });

        view.findViewById(R.id.btnTextTypeB).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                Intent i = new Intent(getActivity(), ActTextExam.class);
                i.putExtra("#key.exam.id", ((ExamDetailActivity) getActivity()).examId);
                i.putExtra("type", MeasurementPagerAdapter.PageType.B);
                startActivity(i);
            }
        });

        view.findViewById(R.id.btnTextTypeC).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                Intent i = new Intent(getActivity(), ActTextExam.class);
                i.putExtra("#key.exam.id", ((ExamDetailActivity) getActivity()).examId);
                i.putExtra("type", MeasurementPagerAdapter.PageType.C);
                startActivity(i);
            }
        });

        view.findViewById(R.id.btnTextTypeD).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                Intent i = new Intent(getActivity(), ActTextExam.class);
                i.putExtra("#key.exam.id", ((ExamDetailActivity) getActivity()).examId);
                i.putExtra("type", MeasurementPagerAdapter.PageType.D);
                startActivity(i);
            }
        });

    }
}
