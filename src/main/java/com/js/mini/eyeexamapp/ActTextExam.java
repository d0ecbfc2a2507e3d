/*
 * Full-screen activity that shows measurement pages for one of four page types in a ViewPager2
 * with a circle indicator. The user switches type by tapping one of four labels. The starting type
 * comes from the "type" intent extra. Each tap clears all four selections, selects the tapped
 * label and rebuilds the pager with a new adapter. The save button opens a result dialog that
 * carries the exam id from the intent.
 */
package com.js.mini.eyeexamapp;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import app.exam.ui.ResultTextFragment;
import app.examlist.MeasurementPagerAdapter;
import app.listeners.BaseToolbarActivity;

import me.relex.circleindicator.CircleIndicator3;

public class ActTextExam extends BaseToolbarActivity {

    public static final int DEFAULT_TYPE = 0;

    public TextView textTypeA;
    public TextView textTypeB;
    public TextView textTypeC;
    public TextView textTypeD;

    /**
     * Static helper that takes the activity. All four label fields must already be bound, which
     * onCreate does before any listener can run.
     */
    public static void clearSelection(ActTextExam instance) {
        instance.textTypeA.setSelected(false);
        instance.textTypeB.setSelected(false);
        instance.textTypeC.setSelected(false);
        instance.textTypeD.setSelected(false);
    }

    /**
     * A new adapter is set on every call, so switching type replaces the previous pages. The
     * indicator is attached again so it follows the replacement adapter.
     */
    public final void showPage(MeasurementPagerAdapter.PageType pageType) {
        ViewPager2 viewPager2 = findViewById(R.id.act_text_container);
        viewPager2.setAdapter(new MeasurementPagerAdapter(this, pageType));
        CircleIndicator3 indicator3 = findViewById(R.id.indicator);
        indicator3.setViewPager(viewPager2);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_text);
        // -1 marks a missing exam id, and it is passed unchanged to the result dialog.
        final int examId = getIntent().getIntExtra("#key.exam.id", -1);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        textTypeA = findViewById(R.id.actTextTypeA);
        textTypeB = findViewById(R.id.actTextTypeB);
        textTypeC = findViewById(R.id.actTextTypeC);
        textTypeD = findViewById(R.id.actTextTypeD);
        // Callers must put a PageType under "type". Switching on a null enum throws
        // NullPointerException.
        MeasurementPagerAdapter.PageType pageType = (MeasurementPagerAdapter.PageType) getIntent().getSerializableExtra("type");
        switch (pageType) {
            case A:
                textTypeA.setSelected(true);
                showPage(MeasurementPagerAdapter.PageType.A);
                break;
            case B:
                textTypeB.setSelected(true);
                showPage(MeasurementPagerAdapter.PageType.B);
                break;
            case C:
                textTypeC.setSelected(true);
                showPage(MeasurementPagerAdapter.PageType.C);
                break;
            case D:
                textTypeD.setSelected(true);
                showPage(MeasurementPagerAdapter.PageType.D);
                break;
        }
        // Each listener clears every label first, so exactly one label stays selected after a tap.
        textTypeA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearSelection(ActTextExam.this);
                v.setSelected(true);
                showPage(MeasurementPagerAdapter.PageType.A);
            }
        });
        textTypeB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearSelection(ActTextExam.this);
                v.setSelected(true);
                showPage(MeasurementPagerAdapter.PageType.B);
            }
        });
        textTypeC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearSelection(ActTextExam.this);
                v.setSelected(true);
                showPage(MeasurementPagerAdapter.PageType.C);
            }
        });
        textTypeD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearSelection(ActTextExam.this);
                v.setSelected(true);
                showPage(MeasurementPagerAdapter.PageType.D);
            }
        });
        findViewById(R.id.actTextSave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The exam id is set on the dialog's field before show, because it is not passed
                // through a constructor.
                ResultTextFragment fragment = new ResultTextFragment();
                fragment.examId = examId;
                fragment.show(getSupportFragmentManager(), ResultTextFragment.class.getSimpleName());
            }
        });
    }
}
