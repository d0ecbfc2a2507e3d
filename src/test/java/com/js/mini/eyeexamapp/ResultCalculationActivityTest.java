/*
 * Drives an exam from the detail screen into the result screen under Robolectric and checks the
 * texts shown and the bottom bar. PreviewFragmentTest's helpers open a saved exam and type a lens
 * height, the show-result menu item is clicked, and the intent it starts is used to build
 * ResultCalculationActivity. After waiting until that activity's examResult holds the lens height,
 * the test reads each view, then clicks each bottom-bar child to check which of the three panels
 * is visible.
 */
package com.js.mini.eyeexamapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.exam2.PreviewFragment;
import app.exam2.PreviewFragmentTest;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ResultCalculationActivityTest {

    @Before
    public void forgetEarlierApplication() throws Exception {
        PreviewFragmentTest.resetViewModelFactory();
    }

    /**
     * The exam of PreviewFragmentTest.savedExam, 0.25 mm a pixel, with lens height 31.5 entered by hand. By hand:
     * bridge 80 px = 20.0; pupils 280 px = 70.0; left pupil to the bridge centre (340,100): hypot(140,50) = 148.66 px
     * = 37.17; diagonal hypot(160,120) = 200 px = 50.0; left edging = 50 + 2 * |(50 + 20) / 2 - 37.17| = 54.33.
     */
    @Test
    public void resultsShowTheComputedAndManualValuesAndTheBarSwitchesPanels() throws Exception {
        ExamDetailActivity detail = PreviewFragmentTest.openExam(PreviewFragmentTest.savedExam(true));
        PreviewFragment preview = PreviewFragmentTest.preview(detail);
        PreviewFragmentTest.enterManually(preview, "Lens height = N/A", "31.5");

        // Robolectric only records the intent the menu click starts, so the result screen is built
        // by hand from that same intent and gets its extras; getNextStartedActivity also takes the
        // intent off the shadow's queue.
        shadowOf(detail).clickMenuItem(R.id.menu_show_result);
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(ResultCalculationActivity.class.getName(), intent.getComponent().getClassName());
        ResultCalculationActivity results = Robolectric.buildActivity(ResultCalculationActivity.class, intent).setup().get();
        // Polls rather than asserting at once, so the texts are read only after examResult exists
        // and contains the hand-entered LENS_HEIGHT.
        PreviewFragmentTest.waitFor(() -> results.examResult != null && results.examResult.hasMeasurement(app.exam.ExamMeasurement.LENS_HEIGHT));

        assertEquals("Lens width = 50.0 mm", results.lensWidthText.getText().toString());
        assertEquals("Bridge width = 20.0 mm", results.bridgeWidthText.getText().toString());
        assertEquals("Pupil distance = 70.0 mm", results.pupilDistanceText.getText().toString());
        assertEquals("Lens height = 31.5 mm", results.lensHeightText.getText().toString());
        // Values are shown to one decimal, so 37.17 reads 37.2 here and 54.33 reads 54.3 below;
        // both right-side rows read N/A for this exam.
        assertEquals("Left pupil to centre of bridge = 37.2 mm", results.leftPupilBridgeText.getText().toString());
        assertEquals("Right pupil to centre of bridge = N/A", results.rightPupilBridgeText.getText().toString());
        assertEquals("Lens diagonal = 50.0 mm", results.lensDiagonalText.getText().toString());
        // The edging labels come from string resources, so only the value part is written out.
        assertEquals(results.getString(R.string.minimal_left_diameter_for_edging) + " = 54.3 mm", results.minLeftDiameterText.getText().toString());
        assertEquals(results.getString(R.string.minimal_right_diameter_for_edging) + " = N/A", results.minRightDiameterText.getText().toString());
        assertEquals(results.getString(R.string.result_vertex_not_set), results.vertexText.getText().toString());
        assertEquals("?", results.valueTextA.getText().toString());

        ViewGroup bar = results.findViewById(R.id.bottomBar);
        // Row i lists the expected visibility of resultTab1, resultTab2 and resultTab3 after bar
        // child i is clicked: child 0 shows panel 1, child 1 panel 2 and child 2 panel 3.
        int[][] visible = {{View.VISIBLE, View.GONE, View.GONE}, {View.GONE, View.VISIBLE, View.GONE}, {View.GONE, View.GONE, View.VISIBLE}};
        // Clicking 1, 2 and then 0 visits every panel and ends back on the first.
        for (int i : new int[]{1, 2, 0}) {
            bar.getChildAt(i).performClick();
            assertEquals(visible[i][0], results.resultTab1.getVisibility());
            assertEquals(visible[i][1], results.resultTab2.getVisibility());
            assertEquals(visible[i][2], results.resultTab3.getVisibility());
        }
    }
}
