/*
 * Forwards a view click to the held ExamsListActivity's onBackPressed, so the button behaves like
 * the system back key; the activity is fixed at construction.
 */
package app.listeners;

import android.view.View;

import com.js.mini.eyeexamapp.ExamsListActivity;

/**
 * Specified {@link android.view.View.OnClickListener} implementation for
 * {@link com.js.mini.eyeexamapp.ExamsListActivity} that forwards clicks
 * to the activity's back navigation.
 */
public class BackButtonListener implements View.OnClickListener {
    public final ExamsListActivity activity;

    public BackButtonListener(ExamsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
