/*
 * Displays a stored exam's results on three panels that are switched by tab headers or by a bottom
 * bar. The exam id from the intent selects a LiveData exam in ExamViewModel, and resultObserver
 * rewrites the views each time it emits. Distance measurements appear as millimetres with one
 * decimal place or as N/A. The angles, vertex and four text results fall back to "?" or a not-set
 * string.
 */
package com.js.mini.eyeexamapp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import app.exam.ExamMeasurement;
import app.listeners.BaseToolbarActivity;
import app.listeners.TextAppender;

import measurement.MeasurementEntry;

import app.model.ExamResult;

import app.viewmodel.ExamViewModel;

import java.text.DecimalFormat;
import java.util.ArrayList;

import me.ibrahimsn.lib.SmoothBottomBar;

public class ResultCalculationActivity extends BaseToolbarActivity {

	public ExamViewModel mExamViewModel;

	public TextView bridgeWidthText;
	public TextView lensHeightText;
	public TextView leftPupilDownText;
	public TextView rightPupilDownText;
	public TextView leftPupilBridgeText;
	public TextView rightPupilBridgeText;
	public TextView lensDiagonalText;
	public TextView minLeftDiameterText;
	public TextView minRightDiameterText;

	public TextView inclText;
	public TextView pantText;
	public TextView vertexText;

	public ExamResult examResult;

	/**
	 * Prints one decimal place and no leading zero: 12.34 becomes "12.3" and 0.5 becomes ".5".
	 */
	public DecimalFormat decimalFormat = new DecimalFormat("#.0");

	public TextView valueTextA;
	public TextView valueTextB;
	public TextView valueTextC;
	public TextView valueTextD;

	public TextView lensWidthText;
	public TextView pupilDistanceText;

	public View measureTab;
	public View advancedTab;
	public View textExamTab;

	public View resultTab1;
	public View resultTab2;
	public View resultTab3;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_result_calculations);

		setupToolbar();

		getSupportActionBar().setTitle(R.string.result_calculations);

		lensWidthText = findViewById(R.id.act_measurements_lens_width_mandatory);
		bridgeWidthText = findViewById(R.id.act_measurements_bridge_width_mandatory);
		pupilDistanceText = findViewById(R.id.act_measurements_pupul_distance);


		lensHeightText = findViewById(R.id.act_measurements_lens_height);
		leftPupilDownText = findViewById(R.id.act_measurements_left_p_down);
		rightPupilDownText = findViewById(R.id.act_measurements_right_p_down);
		leftPupilBridgeText = findViewById(R.id.act_measurements_left_p_bridge);
		rightPupilBridgeText = findViewById(R.id.act_measurements_right_p_bridge);
		lensDiagonalText = findViewById(R.id.act_measurements_lens_diagonal);
		minLeftDiameterText = findViewById(R.id.act_measurements_min_left_diameter_of_edging);
		minRightDiameterText = findViewById(R.id.act_measurements_min_right_diameter_of_edging);

		inclText = findViewById(R.id.act_measurements_progresive_incl);
		pantText = findViewById(R.id.act_measurements_progresive_pant);
		vertexText = findViewById(R.id.act_measurements_progresive_vertex);

		valueTextA = findViewById(R.id.actResultTab3ValueA);
		valueTextB = findViewById(R.id.actResultTab3ValueB);
		valueTextC = findViewById(R.id.actResultTab3ValueC);
		valueTextD = findViewById(R.id.actResultTab3ValueD);

		mExamViewModel = ViewModelProviders.of(this).get(ExamViewModel.class);

		Intent intent = getIntent();
		int examId;
		// A missing extra yields id 0, which is still passed to getExam.
		examId = intent.getIntExtra("exam_id", 0);


		// The observer is tied to this activity's lifecycle and runs again on every change to the
		// exam.
		mExamViewModel.getExam(examId).observe(this, resultObserver);

		measureTab = findViewById(R.id.tv_measure);
		advancedTab = findViewById(R.id.tv_advanced);
		textExamTab = findViewById(R.id.tv_text_exam);
		resultTab1 = findViewById(R.id.actResultTab1);
		resultTab2 = findViewById(R.id.actResultTab2);
		resultTab3 = findViewById(R.id.actResultTab3);

		// Each header click first resets all tabs through selectTab and then shows its own panel;
		// reversing that order would hide the panel again.
		measureTab.setOnClickListener(view -> {
			selectTab(ResultCalculationActivity.this, measureTab);
			ResultCalculationActivity.this.resultTab1.setVisibility(View.VISIBLE);
		});

		advancedTab.setOnClickListener(view -> {
			selectTab(ResultCalculationActivity.this, advancedTab);
			ResultCalculationActivity.this.resultTab2.setVisibility(View.VISIBLE);
		});

		textExamTab.setOnClickListener(view -> {
			selectTab(ResultCalculationActivity.this, textExamTab);
			ResultCalculationActivity.this.resultTab3.setVisibility(View.VISIBLE);
		});

		SmoothBottomBar bottomBar = findViewById(R.id.bottomBar);
		bottomBar.setOnItemSelectedListener(new bottombar.ItemSelectedListener() {
			@Override

			public boolean onItemSelected(int i) {
				// Bottom bar indices 0 to 2 map to the same tabs as the headers; any other index
				// changes nothing.
				switch (i) {
					case 0: {
						selectTab(ResultCalculationActivity.this, measureTab);
						resultTab1.setVisibility(View.VISIBLE);
						break;
					}
					case 1: {
						selectTab(ResultCalculationActivity.this, advancedTab);
						resultTab2.setVisibility(View.VISIBLE);
						break;
					}
					case 2: {
						selectTab(ResultCalculationActivity.this, textExamTab);
						resultTab3.setVisibility(View.VISIBLE);
						break;
					}
				}
				return false;
			}
		});
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}

	/**
	 * Clears every header background and hides all three panels, then highlights only the given
	 * tab; callers must make the matching panel visible afterwards.
	 */
	public static void selectTab(ResultCalculationActivity context, View tab) {
		context.measureTab.setBackground(null);
		context.advancedTab.setBackground(null);
		context.textExamTab.setBackground(null);

		context.resultTab1.setVisibility(View.GONE);
		context.resultTab2.setVisibility(View.GONE);
		context.resultTab3.setVisibility(View.GONE);

		tab.setBackground(context.getResources().getDrawable(R.drawable.tv_round_corner));
	}

	public Observer resultObserver = new Observer() {
		@Override
		public void onChanged(Object obj) {

			// Assumes the LiveData emits ExamResult objects.
			examResult = (ExamResult) obj;

			// A lens width of 0 leaves that view's text unchanged.
			if (examResult.examLensWidth != 0) {
				lensWidthText.setText(getString(ExamMeasurement.MANDATORY_DISTANCE_1.getResourceId()) + " = " + decimalFormat.format(examResult.examLensWidth) + " mm");
			}
			// The loop walks a copy of the map's values, so the order follows the map's iteration
			// order; each entry updates only its own view.
			ArrayList<MeasurementEntry> measurementEntries = new ArrayList<>(examResult.measurements.values());
			for (int i = 0; i < measurementEntries.size(); i++) {

				TextView entryToAdd = null;

				// Measurements without a view here, such as MANDATORY_DISTANCE_1, leave entryToAdd
				// null and are skipped.
				ExamMeasurement m = (measurementEntries.get(i).measurement);
				if (m == ExamMeasurement.MANDATORY_DISTANCE_2) {
					entryToAdd = bridgeWidthText;
				} else if (m == ExamMeasurement.PUPIL_DISTANCE) {
					entryToAdd = pupilDistanceText;
				} else if (m == ExamMeasurement.LENS_HEIGHT) {
					entryToAdd = lensHeightText;
				} else if (m == ExamMeasurement.LEFT_PUPIL_DOWN_LENS) {
					entryToAdd = leftPupilDownText;
				} else if (m == ExamMeasurement.RIGHT_PUPIL_DOWN_LENS) {
					entryToAdd = rightPupilDownText;
				} else if (m == ExamMeasurement.LEFT_PUPIL_CENTER_BRIDGE) {
					entryToAdd = leftPupilBridgeText;
				} else if (m == ExamMeasurement.RIGHT_PUPIL_CENTER_BRIDGE) {
					entryToAdd = rightPupilBridgeText;
				} else if (m == ExamMeasurement.LENS_DIAGONAL) {
					entryToAdd = lensDiagonalText;
				} else if (m == ExamMeasurement.MIN_LEFT_DIAMETER_EDGING) {
					entryToAdd = minLeftDiameterText;
				} else if (m == ExamMeasurement.MIN_RIGHT_DIAMETER_EDGING) {
					entryToAdd = minRightDiameterText;
				}
				if (entryToAdd != null) {
					// N/A is shown without computing anything when the value was neither measured
					// nor calculable.
					if (!examResult.measurements.get(m).isMeasured() && !examResult.canCalculate(m)) {
						entryToAdd.setText(getString(m.getResourceId()) + " = N/A");
						continue;
					}
					StringBuilder stringToAdd = new StringBuilder();
					stringToAdd.append(getString(m.getResourceId())).append(" = ");
					float value = 0;
					// The number of points in the measurement's definition picks the calculation;
					// any size other than 0, 1 or 2 leaves value at 0, which is shown as N/A.
					int size = m.getPointList().size();
					final ExamMeasurement measurement = m;
                    if(size == 0) {
                        value = examResult.getValueWithoutPoints(measurement);
						// A minimum edging diameter is forced to 0, and so shown as N/A, when that
						// side has no edging.
						if(measurement == ExamMeasurement.MIN_LEFT_DIAMETER_EDGING && !examResult.hasLeftEdging())
							value = 0;
						else if(measurement == ExamMeasurement.MIN_RIGHT_DIAMETER_EDGING && !examResult.hasRightEdging())
							value = 0;
                    } else if(size == 1) {
                        value = examResult.getValueForOnePoint(measurement);
                    } else if(size == 2) {
                        value = examResult.getValueForTwoPoints(measurement);
                    }

					// Only positive values are printed; 0 or a negative result shows N/A.
					if (value > 0) {
						stringToAdd.append(decimalFormat.format(value));
						stringToAdd.append(" mm");
					} else {
						stringToAdd.append("N/A");
					}

					entryToAdd.setText(stringToAdd.toString());
				}
			}

			// A null angle shows "?" in the formatted string rather than the text "null".
			if(examResult.inclinationAngle != null) {
				inclText.setText(String.format(getString(R.string.result_incl), "" + examResult.inclinationAngle));
			} else
				inclText.setText(String.format(getString(R.string.result_incl), "?"));

			if(examResult.pantoscopicTilt != null) {
				pantText.setText(String.format(getString(R.string.result_pant), "" + examResult.pantoscopicTilt));
			} else
				pantText.setText(String.format(getString(R.string.result_pant), "?"));

			// Only a positive vertex is formatted; otherwise a separate not-set string is shown.
			if(examResult.getVertex() > 0) {
				vertexText.setText(String.format(getString(R.string.result_vertex), examResult.getVertex()));
			} else
				vertexText.setText(getString(R.string.result_vertex_not_set));

			// Each text result that is present goes to TextAppender with a fresh builder and an
			// empty string; a null result shows "?".
			if(examResult.textResultTypeA != null) {
				TextAppender.appendAndShow(new StringBuilder(), examResult.textResultTypeA, "", valueTextA);
			} else
				valueTextA.setText("?");

			if(examResult.textResultTypeB != null) {
				TextAppender.appendAndShow(new StringBuilder(), examResult.textResultTypeB, "", valueTextB);
			} else
				valueTextB.setText("?");

			if(examResult.textResultTypeC != null) {
				TextAppender.appendAndShow(new StringBuilder(), examResult.textResultTypeC, "", valueTextC);
			} else
				valueTextC.setText("?");

			if(examResult.textResultTypeD != null) {
				TextAppender.appendAndShow(new StringBuilder(), examResult.textResultTypeD, "", valueTextD);
			} else
				valueTextD.setText("?");

		}
	};


}
