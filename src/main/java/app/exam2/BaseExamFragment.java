/*
 * Base fragment that, once attached, keeps the application object cast to ExamApp and a
 * FirebaseAnalytics instance. It manages at most one ProgressDialog at a time through showProgress
 * and dismissProgress.
 */
package app.exam2;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.js.mini.ExamApp;

public class BaseExamFragment extends Fragment {

    public FirebaseAnalytics analytics;
    public ProgressDialog progressDialog;
    public ExamApp app;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the application object is not an ExamApp.
        this.app = (ExamApp) context.getApplicationContext();
        this.analytics = FirebaseAnalytics.getInstance(getActivity());
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
    }

    /**
     * Does nothing when no dialog has been created yet.
     */
    public void dismissProgress() {
        ProgressDialog progressDialog = this.progressDialog;
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Dismisses any dialog still showing before building a new one, so repeated calls leave only
     * the newest dialog in the field.
     */
    public void showProgress(final String title, final String message) {
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
        (this.progressDialog = new ProgressDialog(getActivity())).setTitle(title);
        this.progressDialog.setMessage(message);
        this.progressDialog.show();
    }
}
