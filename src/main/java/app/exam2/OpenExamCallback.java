/*
 * Opens the detail screen of an exam picked in the exam list, on behalf of the list fragment given
 * at construction.
 */
package app.exam2;

import android.content.Intent;

import com.js.mini.eyeexamapp.ExamDetailActivity;
import com.js.mini.eyeexamapp.ExamsListActivity;
import com.js.mini.eyeexamapp.R;

import app.model.ExamResult;

public class OpenExamCallback implements ExamsListActivity.ActionCallback {

    /**
     * The list fragment that starts the screen; it also supplies the activity.
     */
    public final ExamListFragment owner;

    /**
     * Needs a non-null exam and an attached fragment: getActivity() supplies the intent's context
     * and, for an exam with entries, the activity whose transition is overridden.
     */
    public void openExam(ExamResult exam) {
        // Both branches open ExamDetailActivity with the same exam_id extra; only a non-empty item
        // list adds the slide animation.
        if (exam.measurements.size() == 0) {
            Intent intent = new Intent(owner.getActivity(), ExamDetailActivity.class);
            intent.putExtra("exam_id", exam.id);
            owner.startActivity(intent);
        } else {
            Intent intent = new Intent(owner.getActivity(), ExamDetailActivity.class);
            intent.putExtra("exam_id", exam.id);
            owner.startActivity(intent);
            // This must follow startActivity to apply to that launch.
            owner.getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
    }

    public OpenExamCallback(ExamListFragment owner) {
        this.owner = owner;
    }
}
