/*
 * Handles taps on one exam row by reading the exam at the stored position from the adapter's
 * visible list at tap time. Kind 0 opens the exam, kind 1 asks before sharing, kind 2 asks before
 * deleting, and any other kind also opens it. The adapter's callback must be an OpenExamCallback,
 * and its owner fragment hosts the dialogs.
 */
package app.examlist;

import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.js.mini.eyeexamapp.R;

import app.exam.ui.DismissClickListener;
import app.exam2.DialogActionListener;
import app.exam2.DismissListener;
import app.exam2.ExamActionClickListener;
import app.exam2.ExamListFragment;
import app.exam2.OpenExamCallback;
import app.model.ExamResult;

import java.util.Objects;

public final class ExamItemClickListener implements View.OnClickListener {
    public final int kind;
    public final ExamsAdapter adapter;
    /**
     * This is the row index from bind time, so it indexes the current contents of adapter.exams,
     * which the name filter may have changed since.
     */
    public final int position;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                ExamsAdapter examsAdapter = this.adapter;
                int i = this.position;
                ((OpenExamCallback) examsAdapter.callback).openExam(examsAdapter.exams.get(i));
                return;
            }
            case 1: {
                ExamsAdapter examsAdapter = this.adapter;
                int i = this.position;
                ExamResult examResult = examsAdapter.exams.get(i);
                ExamListFragment examListFragment = ((OpenExamCallback) examsAdapter.callback).owner;
                // The share path fails with NullPointerException here if the callback has no owner
                // fragment.
                Objects.requireNonNull(examListFragment);
                // Only shareable exams get the confirmation dialog, and sharing runs on "yes"
                // through ExamActionClickListener with action 0; other exams only show a toast.
                if (examResult.isShareable()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(examListFragment.getActivity());
                    builder.setTitle(R.string.share_exam);
                    builder.setMessage(R.string.share_exam_dialog_confirmation);
                    builder.setPositiveButton(R.string.yes, new ExamActionClickListener(examListFragment, examResult, 0));
                    builder.setNegativeButton(R.string.cancel, DismissListener.DISMISS_SECONDARY);
                    builder.create();
                    builder.show();
                    return;
                }
                Toast.makeText(examListFragment.getContext(), R.string.share_not_possible, Toast.LENGTH_SHORT).show();
                return;
            }
            case 2: {
                ExamsAdapter examsAdapter = this.adapter;
                int i = this.position;
                ExamResult examResult = examsAdapter.exams.get(i);
                ExamListFragment examListFragment = ((OpenExamCallback) examsAdapter.callback).owner;
                AlertDialog.Builder builder = new AlertDialog.Builder(examListFragment.getActivity());
                builder.setTitle(R.string.delete_exam);
                builder.setMessage(R.string.delete_exam_dialog_confirmation);
                // Nothing is deleted until the user confirms; DialogActionListener receives the
                // exam object itself, not its position.
                builder.setPositiveButton(R.string.delete, new DialogActionListener(examResult));
                builder.setNegativeButton(R.string.cancel, DismissClickListener.dismissThreeAction);
                builder.create();
                builder.show();
                return;
            }
            // The adapter uses kind 3 for taps on the preview image, so it opens the exam like a
            // tap on the row.
            default: {
                ExamsAdapter examsAdapter = this.adapter;
                int i = this.position;
                ((OpenExamCallback) examsAdapter.callback).openExam(examsAdapter.exams.get(i));
                return;
            }
        }
    }

    public ExamItemClickListener(ExamsAdapter examsAdapter, int position, int kind) {
        this.kind = kind;
        this.adapter = examsAdapter;
        this.position = position;
    }
}
