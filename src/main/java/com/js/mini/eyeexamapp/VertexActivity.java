/*
 * Hosts an ExamVertexFragment for the exam id passed in the intent and serves as that fragment's
 * ExamMakerListener, showing and hiding the inherited progress indicator when asked.
 */
package com.js.mini.eyeexamapp;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.exam2.ExamMakerFragment;
import app.exam2.ExamVertexFragment;
import app.listeners.BaseToolbarActivity;

public class VertexActivity extends BaseToolbarActivity implements ExamMakerFragment.ExamMakerListener {

    public int examId;

    public static final int DEFAULT_VERTEX_ID = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_vertex);
        // Falls back to DEFAULT_VERTEX_ID, which is 0, when the extra is absent.
        examId = getIntent().getIntExtra("#key.vertex.exam.id", DEFAULT_VERTEX_ID);

        setupToolbar();
        FragmentManager fragmentManager = getSupportFragmentManager();

        ExamMakerFragment fragment = new ExamVertexFragment();
        // The id and listener are set as plain fields on the new fragment before the transaction
        // is committed.
        fragment.examId = examId;
        fragment.listener = this;
        androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
        // replace runs on every onCreate, recreation included, and the tag lets the fragment be
        // found by its class name.
        transaction.replace(R.id.container, fragment, ExamVertexFragment.class.getSimpleName());
        transaction.commit();
    }

    /**
     * showContent makes faIndeterminateProgress visible, and hideContent removes it from the
     * layout with GONE.
     */
    @Override
    public void showContent() {
        faIndeterminateProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideContent() {
        faIndeterminateProgress.setVisibility(View.GONE);
    }
}
