package signin;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.js.mini.ExamApp;
import com.js.mini.eyeexamapp.ExamsListActivity;

import app.listeners.SwpsSaveHandler;

/**
 * Told when the anonymous sign-in ends; a signed-in user becomes the activity's current user, and
 * the exam count stored for this device is copied into the local preferences.
 */
public class PairHolder implements OnCompleteListener<AuthResult> {
    public final ExamsListActivity activity;
    public final FirebaseAuth auth;

    public PairHolder(ExamsListActivity activity, FirebaseAuth auth) {
        this.activity = activity;
        this.auth = auth;
    }

    @Override
    public void onComplete(@NonNull Task<AuthResult> task) {
        if (task.isSuccessful()) {
            activity.currentUser = auth.getCurrentUser();
            // The device takes the exam count the server holds for this user key.
            FirebaseDatabase.getInstance().getReference("eye_exam_create_exam_counter")
                    .child(ExamApp.instance.getUserKey()).runTransaction(new SwpsSaveHandler(activity));
        }
    }
}
