/*
 * Handles a click in an exam action dialog, with the action chosen by kind. 0 starts a PDF export
 * of the exam. Any other value saves a copy of it, unless the usage limit for users without full
 * access is reached.
 */
package app.exam2;

import android.content.DialogInterface;
import android.widget.Toast;

import com.js.mini.ExamApp;
import com.js.mini.eyeexamapp.R;

import java.util.Date;

import o.DialogDismissCallback;
import app.model.ExamResult;

public final class ExamActionClickListener implements DialogInterface.OnClickListener {
    public final ExamListFragment fragment;
    public final ExamResult exam;

    public final int kind;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch(kind) {
            case 0:
                // Progress stays up until photoTarget's load or failure callback dismisses it.
                // selectedExam must be set before the load starts, because those callbacks export
                // it.
                fragment.showProgress(fragment.getString(R.string.please_wait), fragment.getString(R.string.preparing_pdf));
                fragment.selectedExam = exam;
                com.squareup.picasso.Picasso.get().load(exam.examImageUri).into(fragment.photoTarget);
                dialog.dismiss();
                break;
            default:
                // Without a subscription only a limited number of exams may be added
                if (fragment.app.getSwps() >= 2.0F && !fragment.app.hasFullAccess()) {
                    Toast.makeText(fragment.getActivity(), fragment.getString(R.string.please_subscribe), Toast.LENGTH_LONG).show();
                    dialog.dismiss();
                } else {
                    // The same ExamResult object is changed in place. Its id is zeroed and its
                    // date set to now before it is handed to the repository.
                    exam.id = 0;
                    exam.examDate = new Date();
                    // Here the dialog is not dismissed directly but passed to the insert callback.
                    ExamApp.instance.repository.insertWithCallback(exam, new DialogDismissCallback((android.app.Dialog) dialog));
                    ExamApp.instance.incrementSwps();
                }
                break;
        }
    }

    public ExamActionClickListener(ExamListFragment fragment, ExamResult exam, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.exam = exam;
    }
}
