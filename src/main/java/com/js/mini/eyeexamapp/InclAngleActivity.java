/*
 * Full-screen activity with save and back buttons. Save opens an input dialog whose title and hint
 * come from string resources. The dialog's result goes to an InclAngleResultListener built on this
 * activity. Back finishes the activity.
 */
package com.js.mini.eyeexamapp;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.FragmentManager;

import app.exam.ui.AdvancedInputDialog;
import app.listeners.InclAngleResultListener;

import base.BaseActivity;

public class InclAngleActivity extends BaseActivity {

    public static final int DEFAULT_ANGLE = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_incl_angle);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        findViewById(R.id.act_incl_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InclAngleActivity activity = InclAngleActivity.this;
                FragmentManager fragmentManager = activity.getSupportFragmentManager();
                // The dialog is shown in this activity's fragment manager and tagged with its
                // simple class name. A new dialog is created on each tap.
                AdvancedInputDialog.newInstance(activity.getString(R.string.save_incl_angle),
                        activity.getString(R.string.enter_angle_value_here), new InclAngleResultListener(activity))
                        .show(fragmentManager, AdvancedInputDialog.class.getSimpleName());
            }
        });
        findViewById(R.id.act_incl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
