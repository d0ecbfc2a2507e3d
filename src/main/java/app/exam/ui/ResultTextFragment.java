/*
 * Shows four counters, A to D, of an exam result that ExamViewModel loads by examId, lets the user
 * step each one up or down, and saves the result when Save is pressed. The LiveData observer
 * stores the latest result and fills the four text views. The plus and minus handlers read the
 * number shown, change it, and write it both to the view and to that result. Nothing is saved
 * until Save is pressed, and Cancel only dismisses.
 */
package app.exam.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.js.mini.eyeexamapp.R;

import app.listeners.TextAppender;
import app.model.ExamResult;
import app.viewmodel.ExamViewModel;

public class ResultTextFragment extends DialogFragment {

    public ExamViewModel viewModel;

    /**
     * Must be set before the view is created, because onViewCreated requests the exam with it.
     */
    public int examId;

    /**
     * Null until the first emission. The buttons write into it, so a press before the exam arrives
     * throws.
     */
    public ExamResult result;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fra_text_result, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        final TextView textA = view.findViewById(R.id.fraTextAResultTv);
        TextView textB = view.findViewById(R.id.fraTextBResultTv);
        TextView textC = view.findViewById(R.id.fraTextCResultTv);
        TextView textD = view.findViewById(R.id.fraTextDResultTv);

        // Scoped to this fragment, so the view model lives as long as the fragment and not the
        // activity.
        viewModel = new ViewModelProvider(this).get(ExamViewModel.class);

        // Observed with the view lifecycle, so updates stop when the view is destroyed. Every
        // emission replaces result and rewrites all four fields, so unsaved steps are overwritten
        // if the exam is emitted again.
        viewModel.getExam(examId).observe(getViewLifecycleOwner(), new Observer<ExamResult>() {
            @Override
            public void onChanged(ExamResult result) {
                ResultTextFragment.this.result = result;

                // A null count shows "0" but leaves the field null until a button is pressed.
                if (result.textResultTypeA != null) {
                    TextAppender.appendAndShow(new StringBuilder(), result.textResultTypeA, "", textA);
                } else {
                    textA.setText("0");
                }

                if (result.textResultTypeB != null) {
                    TextAppender.appendAndShow(new StringBuilder(), result.textResultTypeB, "", textB);
                } else {
                    textB.setText("0");
                }

                if (result.textResultTypeC != null) {
                    TextAppender.appendAndShow(new StringBuilder(), result.textResultTypeC, "", textC);
                } else {
                    textC.setText("0");
                }

                if (result.textResultTypeD != null) {
                    TextAppender.appendAndShow(new StringBuilder(), result.textResultTypeD, "", textD);
                } else {
                    textD.setText("0");
                }
            }
        });

        view.findViewById(R.id.fraTextResultABtnMinus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The shown text supplies the current count and must parse as an int. The new
                // value is clamped at zero, so "0" gives -1 and then 0.
                int newNum = Integer.parseInt(textA.getText().toString()) - 1;
                newNum = newNum < 0 ? 0 : newNum;
                result.textResultTypeA = newNum;
                textA.setText("" + newNum);
            }
        });

        view.findViewById(R.id.fraTextResultBBtnMinus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int newNum = Integer.parseInt(textB.getText().toString()) - 1;
                newNum = newNum < 0 ? 0 : newNum;
                result.textResultTypeB = newNum;
                textB.setText("" + newNum);
            }
        });

        view.findViewById(R.id.fraTextResultCBtnMinus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int newNum = Integer.parseInt(textC.getText().toString()) - 1;
                newNum = newNum < 0 ? 0 : newNum;
                result.textResultTypeC = newNum;
                textC.setText("" + newNum);
            }
        });

        view.findViewById(R.id.fraTextResultDBtnMinus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int newNum = Integer.parseInt(textD.getText().toString()) - 1;
                newNum = newNum < 0 ? 0 : newNum;
                result.textResultTypeD = newNum;
                textD.setText("" + newNum);
            }
        });

        view.findViewById(R.id.fraTextResultABtnPlus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There is no upper clamp: "5" becomes 6, and the view is updated before the
                // result field.
                int newNum = Integer.parseInt(textA.getText().toString()) + 1;
                textA.setText("" + newNum);
                result.textResultTypeA = newNum;
            }
        });

        view.findViewById(R.id.fraTextResultBBtnPlus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int newNum = Integer.parseInt(textB.getText().toString()) + 1;
                textB.setText("" + newNum);
                result.textResultTypeB = newNum;
            }
        });

        view.findViewById(R.id.fraTextResultCBtnPlus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int newNum = Integer.parseInt(textC.getText().toString()) + 1;
                textC.setText("" + newNum);
                result.textResultTypeC = newNum;
            }
        });

        view.findViewById(R.id.fraTextResultDBtnPlus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int newNum = Integer.parseInt(textD.getText().toString()) + 1;
                textD.setText("" + newNum);
                result.textResultTypeD = newNum;
            }
        });

        view.findViewById(R.id.fraTextResultSave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Writes the in-memory result through the view model's repository, then closes.
                viewModel.repository.save(result);
                dismiss();
            }
        });

        view.findViewById(R.id.fraTextResultCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Steps already written into result are not saved here.
                dismiss();
            }
        });

    }
}
