/*
 * Lets the user pick which measurements an exam will take, using a column of checkable rows backed
 * by an ExamResult. On create it either loads an existing exam named by the "exam_id" extra,
 * keeping only the first value the LiveData delivers, or names a fresh ExamResult and inserts it
 * with a MeasurementSelectionCallback. Clicks on the rows, the start button and the lens width
 * field go to MeasurementClickListener or MeasurementCheckListener objects, each built with this
 * activity and a code number. The public fields and methods here are what those listeners can
 * reach. Going back saves whatever ExamResult the exam field holds at that moment.
 */
package com.js.mini.eyeexamapp;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.js.mini.ExamApp;

import app.model.ExamResult;
import app.listeners.BaseToolbarActivity;
import app.listeners.MeasurementCheckListener;
import app.listeners.MeasurementClickListener;
import app.listeners.MeasurementSelectionCallback;
import app.exam.ExamMeasurement;
import app.viewmodel.ExamViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Select what to measure for each exam.
 */
public class SelectMeasurementsActivity extends BaseToolbarActivity {

    /**
     * Header row with its own click listener; resetCheckboxes and selectedMeasurements leave it
     * out.
     */
    public CheckedTextView selectAll;
    public CheckedTextView bridgeWidthMandatory;
    public CheckedTextView pupilDistance;
    public CheckedTextView lensHeight;
    public CheckedTextView leftPupilDown;
    public CheckedTextView rightPupilDown;
    public CheckedTextView leftPupilBridge;
    public CheckedTextView rightPupilBridge;
    public CheckedTextView lensDiagonal;
    public CheckedTextView minLeftDiameterEdging;
    public CheckedTextView minRightDiameterEdging;
    public static final int DEFAULT_ID = 0;
    public int examId;

    public TextView lensWidthView;
    /** The lens width set in LensWidthDialog, in mm; 0 until set. */
    public int lensWidth;

    /**
     * Set in onCreate and used there only to fetch an existing exam.
     */
    public ExamViewModel viewModel;

    /**
     * Assigned only when an exam id was passed; the observer detaches from it after the first
     * value.
     */
    public LiveData<ExamResult> examLiveData;
    /**
     * Starts as a fresh exam, is replaced by the loaded one when it arrives, and is what
     * onBackPressed saves.
     */
    public ExamResult exam = new ExamResult();

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Writes the loaded exam, or the new one created in onCreate, with any changes made to it
        // on this screen.
        ExamApp.instance.repository.save(exam);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.input_exam_screen);

        viewModel = ViewModelProviders.of(this).get(ExamViewModel.class);

        // A missing extra gives -1; any id from 0 up is loaded, so 0 counts as a real id.
        int examId = getIntent().getIntExtra("exam_id", -1);
        if (examId > -1) {
            examLiveData = viewModel.getExam(examId);
            examLiveData.observe(this, examObserver);
        }
        else {
            // With no id the new exam gets the default name and is inserted, and the callback gets
            // this activity to act on the result.
            exam.examName = getString(R.string.exam_name);
            ExamApp.instance.repository.insertWithCallback(exam, new MeasurementSelectionCallback(this));
        }

        setupToolbar();
        getSupportActionBar().setTitle(getString(R.string.define_measurements));
        selectAll = findViewById(R.id.act_measurements_select_all);
        bridgeWidthMandatory = findViewById(R.id.act_measurements_bridge_width_mandatory);
        pupilDistance = findViewById(R.id.act_measurements_pupul_distance);
        lensHeight = findViewById(R.id.act_measurements_lens_height);
        leftPupilDown = findViewById(R.id.act_measurements_left_p_down);
        rightPupilDown = findViewById(R.id.act_measurements_right_p_down);
        leftPupilBridge = findViewById(R.id.act_measurements_left_p_bridge);
        rightPupilBridge = findViewById(R.id.act_measurements_right_p_bridge);
        lensDiagonal = findViewById(R.id.act_measurements_lens_diagonal);
        minLeftDiameterEdging = findViewById(R.id.act_measurements_min_left_diameter_of_edging);
        minRightDiameterEdging = findViewById(R.id.act_measurements_min_right_diameter_of_edging);
        // Code numbers are shared across the two listener classes: 1 for the edging pair, 2 for
        // the pupil-bridge pair, 0 for start and lens width, and 3 for select-all. The left rows,
        // select-all and start use MeasurementClickListener; the right rows and lens width use
        // MeasurementCheckListener.
        minLeftDiameterEdging.setOnClickListener(new MeasurementClickListener(this, 1));
        minRightDiameterEdging.setOnClickListener(new MeasurementCheckListener(this, 1));
        leftPupilBridge.setOnClickListener(new MeasurementClickListener(this, 2));
        rightPupilBridge.setOnClickListener(new MeasurementCheckListener(this, 2));
        selectAll.setOnClickListener(new MeasurementClickListener(this, 3));
        findViewById(R.id.act_measurements_start).setOnClickListener(new MeasurementClickListener(this, 0));
        lensWidthView = findViewById(R.id.act_measurements_lens_width);
        lensWidthView.setOnClickListener(new MeasurementCheckListener(this, 0));
    }

    /**
     * Takes the first exam the LiveData emits and removes itself, so later database changes do not
     * replace the exam being edited here.
     */
    public Observer<ExamResult> examObserver = new Observer<ExamResult>() {
        @Override
        public void onChanged(ExamResult examResult) {
            exam = examResult;
            examLiveData.removeObserver(this);
        }
    };

    @Override
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager)getSystemService(Activity.INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        View view = getCurrentFocus();
        // Only a focused EditText with a window token is closed directly; any other focus, or
        // none, falls back to asking the window to keep the keyboard hidden.
        if (view != null && view.getWindowToken() != null && EditText.class.isAssignableFrom(view.getClass())) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        else
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * Enables and unchecks the ten measurement rows, while selectAll keeps its state.
     */
    public final void resetCheckboxes() {
        bridgeWidthMandatory.setEnabled(true);
        pupilDistance.setEnabled(true);
        lensHeight.setEnabled(true);
        leftPupilDown.setEnabled(true);
        rightPupilDown.setEnabled(true);
        leftPupilBridge.setEnabled(true);
        rightPupilBridge.setEnabled(true);
        lensDiagonal.setEnabled(true);
        minLeftDiameterEdging.setEnabled(true);
        minRightDiameterEdging.setEnabled(true);

        bridgeWidthMandatory.setChecked(false);
        pupilDistance.setChecked(false);
        lensHeight.setChecked(false);
        leftPupilDown.setChecked(false);
        rightPupilDown.setChecked(false);
        leftPupilBridge.setChecked(false);
        rightPupilBridge.setChecked(false);
        lensDiagonal.setChecked(false);
        minLeftDiameterEdging.setChecked(false);
        minRightDiameterEdging.setChecked(false);
    }

    /**
     * Builds the list in a fixed order, one entry per checked row, and returns an empty list when
     * none is checked. Example: with only pupilDistance and lensDiagonal checked the result is
     * [PUPIL_DISTANCE, LENS_DIAGONAL].
     */
    public final List<ExamMeasurement> selectedMeasurements() {
        List<ExamMeasurement> selected = new ArrayList<ExamMeasurement>();
        // The bridge width row maps to MANDATORY_DISTANCE_2.
        if (bridgeWidthMandatory.isChecked())
            selected.add(ExamMeasurement.MANDATORY_DISTANCE_2);
        if (pupilDistance.isChecked())
            selected.add(ExamMeasurement.PUPIL_DISTANCE);
        if (lensHeight.isChecked())
            selected.add(ExamMeasurement.LENS_HEIGHT);
        if (leftPupilDown.isChecked())
            selected.add(ExamMeasurement.LEFT_PUPIL_DOWN_LENS);
        if (rightPupilDown.isChecked())
            selected.add(ExamMeasurement.RIGHT_PUPIL_DOWN_LENS);
        if (leftPupilBridge.isChecked())
            selected.add(ExamMeasurement.LEFT_PUPIL_CENTER_BRIDGE);
        if (rightPupilBridge.isChecked())
            selected.add(ExamMeasurement.RIGHT_PUPIL_CENTER_BRIDGE);
        if (lensDiagonal.isChecked())
            selected.add(ExamMeasurement.LENS_DIAGONAL);
        if (minLeftDiameterEdging.isChecked())
            selected.add(ExamMeasurement.MIN_LEFT_DIAMETER_EDGING);
        if (minRightDiameterEdging.isChecked())
            selected.add(ExamMeasurement.MIN_RIGHT_DIAMETER_EDGING);
        return selected;
    }

    /**
     * Called by LensWidthDialog before it sets a new lens width: closes the keyboard of the dialog.
     */
    public void beforeLensWidthChange() {
        hideKeyboard();
    }

    /**
     * Flips the checked state of the clicked row.
     */
    public void toggle(View view) {
        // Throws ClassCastException for any view that is not a CheckedTextView; the new state is
        // not written to exam here.
        CheckedTextView checkbox = (CheckedTextView) view;
        checkbox.setChecked(!checkbox.isChecked());
    }
}
