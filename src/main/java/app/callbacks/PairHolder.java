/*
 * Carries two untyped values to a callback. As an exam insert callback it treats first as the
 * fragment that asked, and once the inserted exam comes back it opens the measurement selection
 * screen for that exam's id.
 */
package app.callbacks;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.js.mini.eyeexamapp.SelectMeasurementsActivity;

import app.exam2.PreviewFragment;
import app.model.ExamResult;
import app.repository.ExamRepository;

/**
 * Holds two values for a callback: the preview and the measurement being entered by hand
 * (read by exam/ui/ActionClickListener), or the fragment and the new exam being inserted: once
 * the exam has its id, its measurements and lens width are chosen in SelectMeasurementsActivity,
 * whose start button opens the exam.
 */
public class PairHolder implements PreviewFragment.PreviewCallback, ExamRepository.ResultCallback<ExamResult> {
    public final Object first;
    public final Object second;

    public PairHolder(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public void onResult(ExamResult result) {
        Fragment fragment = (Fragment) first;
        // A null result ends here, and so does a fragment no longer attached to an activity, since
        // the activity is the intent's context.
        if (result == null || fragment.getActivity() == null) {
            return;
        }
        Intent intent = new Intent(fragment.getActivity(), SelectMeasurementsActivity.class);
        intent.putExtra("exam_id", result.id);
        fragment.startActivity(intent);
    }
}
