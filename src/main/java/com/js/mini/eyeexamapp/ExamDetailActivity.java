/*
 * Detail screen for one exam. It shows a ViewPager2 that cannot be swiped, linked to a TabLayout,
 * and a toolbar menu to delete, rename, open results or open a tutorial video. The exam id comes
 * from the "exam_id" extra and defaults to 0. The pager adapter stores each page it creates in
 * this activity's fields. onAttachFragment rebinds the editor page when the fragment manager
 * restores it, so menu actions and permission results can reach infoFragment's exam record. The
 * editor is given this activity as its listener, and showContent and hideContent toggle the
 * toolbar and tabs.
 */
package com.js.mini.eyeexamapp;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.js.mini.ExamApp;

import o.DialogDismissCallback;
import app.exam.ui.RenameDialog;
import app.exam2.AdvancedExamFragment;
import app.exam2.ExamMakerFragment;
import app.exam2.ExamFormFragment;
import app.exam2.TextExamFragment;
import app.listeners.BaseToolbarActivity;
import app.listeners.ButtonClickListener;
import app.model.ExamResult;

/**
 * Hosts four tabs for one exam. Exam, advanced, text exam and notes pages are built by the inner
 * adapter.
 */
public class ExamDetailActivity extends BaseToolbarActivity implements ExamMakerFragment.ExamMakerListener {

    /**
     * Fallback exam id used when the intent carries no "exam_id".
     */
    public static final int DEFAULT_EXAM_ID = 0;

    public int examId;

    public TabLayout tabLayout;
    public ViewPager2 pager;

    /**
     * Set by createFragment or onAttachFragment and null until the editor page exists. The delete,
     * rename, result and permission paths all read it.
     */
    public ExamMakerFragment infoFragment;
    public AdvancedExamFragment advancedFragment;
    public TextExamFragment textExamFragment;
    public ExamFormFragment notesFragment;

    /**
     * Opens a rename dialog seeded with the current name. On confirm, the callback hides the
     * keyboard, retitles the toolbar, updates the record's name and saves the record through the
     * app repository.
     */
    public final void renameExam() {
        RenameDialog.RenameCallback callback = new RenameDialog.RenameCallback() {
            @Override
            public void onRenamed(String newName) {
                hideKeyboard();
                getSupportActionBar().setTitle(newName);
                ExamResult examData = infoFragment.examData;
                examData.examName = newName;
                ExamApp.instance.repository.save(examData);
            }
        };
        RenameDialog dialog = new RenameDialog();
        dialog.renameCallback = callback;
        dialog.currentName = infoFragment.examData.examName;
        dialog.show(getSupportFragmentManager(), RenameDialog.class.getSimpleName());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_detail);
        examId = getIntent().getIntExtra("exam_id", DEFAULT_EXAM_ID);
        setupToolbar();
        toolbar.setOnClickListener(new ButtonClickListener(this));
        pager = findViewById(R.id.pager);
        // With four pages and a limit of 4, pages near the current one are kept created instead of
        // being destroyed when another tab is shown.
        pager.setOffscreenPageLimit(4);
        pager.setAdapter(new ExamPagerAdapter(this));
        // Swiping is turned off, so pages change only when a tab is tapped.
        pager.setUserInputEnabled(false);
        tabLayout = findViewById(R.id.tab_layout);
        // The mediator keeps tab selection and pager position in step, and its third argument sets
        // up each tab.
        new TabLayoutMediator(tabLayout, pager, new DialogDismissCallback(this)).attach();
    }

    /**
     * 是否使用默认标题栏选项菜单，返回false可以禁用
     *
     * @param menu 位于标题栏的菜单项
     * @return 是否使用默认标题栏选项菜单，返回false可以禁用
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.exam_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            // The record is deleted before finishing; the info fragment must have been created or
            // restored, or infoFragment is null.
            case R.id.menu_delete:
                ExamApp.instance.repository.delete(infoFragment.examData);
                finish();
                break;
            case R.id.menu_rename:
                renameExam();
                break;
            case R.id.menu_show_result: {
                Intent intent = new Intent(this, ResultCalculationActivity.class);
                // The result screen gets the id stored on the exam record, not the intent extra.
                intent.putExtra("exam_id", infoFragment.examData.id);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                break;
            }
            case R.id.menu_tutorial: {
                final Intent tut = new Intent(Intent.ACTION_VIEW, Uri.parse("https://youtu.be/P84tQmMyHl0"));
                // If no app on the device can open the link, the tap does nothing.
                try {
                    startActivity(tut);
                } catch (ActivityNotFoundException ignored) {

                }
                break;
            }

        }
        // The superclass result is returned even for items handled above.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards permission results to the photo chooser inside the editor page. This needs
        // infoFragment and its photoChooserFragment to be set.
        infoFragment.photoChooserFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 展示父Activity的某些内容
     */
    @Override
    public void showContent() {
        toolbar.setVisibility(View.VISIBLE);
        tabLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏父Activity的某些内容
     */
    @Override
    public void hideContent() {
        toolbar.setVisibility(View.GONE);
        tabLayout.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after super.onBackPressed so that the reversed slide plays as the screen closes.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * An editor page restored after a recreation skips createFragment, so it gets its exam id,
     * listener and field here.
     */
    @Override
    public void onAttachFragment(@NonNull Fragment fragment) {
        super.onAttachFragment(fragment);
        if (fragment instanceof ExamMakerFragment) {
            infoFragment = (ExamMakerFragment) fragment;
            // The extra is read directly so this does not depend on whether the examId field has
            // been set yet.
            infoFragment.examId = getIntent().getIntExtra("exam_id", DEFAULT_EXAM_ID);
            infoFragment.listener = this;
        }
    }

    /**
     * The fragment fields of the activity are set when createFragment runs for each position; a
     * restored editor page is set in onAttachFragment.
     */
    public class ExamPagerAdapter extends FragmentStateAdapter {

        public ExamPagerAdapter(@NonNull FragmentActivity fragmentActivity) {
            super(fragmentActivity);
        }

        @Override
        public int getItemCount() {
            // Must match the four cases in createFragment, because any position outside 0 to 3
            // throws.
            return 4;
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            switch (position) {
                // Page 0 is the only page given the exam id and listener, and it becomes
                // infoFragment.
                case 0: {
                    ExamMakerFragment fragment = new ExamMakerFragment();
                    fragment.examId = examId;
                    fragment.listener = ExamDetailActivity.this;
                    infoFragment = fragment;
                    return fragment;
                }
                case 1: {
                    AdvancedExamFragment fragment = new AdvancedExamFragment();
                    advancedFragment = fragment;
                    return fragment;
                }
                case 2: {
                    TextExamFragment fragment = new TextExamFragment();
                    textExamFragment = fragment;
                    return fragment;
                }
                case 3: {
                    ExamFormFragment fragment = new ExamFormFragment();
                    notesFragment = fragment;
                    return fragment;
                }
                default:
                    throw new RuntimeException("Wrong fragment!");
            }
        }
    }
}
