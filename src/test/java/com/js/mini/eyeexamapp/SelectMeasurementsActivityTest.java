/*
 * Walks a new exam from the exams list through the measurement choice screen to the exam detail
 * screen and checks what the repository stores. The list's floating action button starts
 * SelectMeasurementsActivity with an exam_id extra, and that activity is built from the intent. A
 * lens width is set through its dialog and two measurements are ticked, then the start button's
 * intent and the stored exam are checked. sorted orders the stored measurement keys by getIndex,
 * so the comparison does not hang on the map's key order.
 */
package com.js.mini.eyeexamapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.js.mini.ExamApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

import app.exam.ExamMeasurement;
import app.exam2.PreviewFragmentTest;
import app.model.ExamResult;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class SelectMeasurementsActivityTest {

    @Before
    public void forgetEarlierApplication() throws Exception {
        PreviewFragmentTest.resetViewModelFactory();
    }

    /** The list's add button inserts an exam and opens the choice; a lens width and rows are chosen; start opens the exam. */
    @Test
    public void newExamChoosesLensWidthAndMeasurementsThenOpens() throws Exception {
        ExamsListActivity list = Robolectric.buildActivity(ExamsListActivity.class).setup().get();
        list.findViewById(R.id.floating_action_button).performClick();
        // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity below still
        // finds it once the poll succeeds.
        PreviewFragmentTest.waitFor(() -> shadowOf(list).peekNextStartedActivity() != null);
        Intent choose = shadowOf(list).getNextStartedActivity();
        assertEquals(SelectMeasurementsActivity.class.getName(), choose.getComponent().getClassName());
        SelectMeasurementsActivity activity = Robolectric.buildActivity(SelectMeasurementsActivity.class, choose).setup().get();
        // Waits until the activity has loaded the exam whose id the list passed as exam_id.
        PreviewFragmentTest.waitFor(() -> activity.exam.id == choose.getIntExtra("exam_id", -1));

        activity.lensWidthView.performClick();
        // Idling the main looper lets the dialog show before getLatestDialog reads it; the second
        // idle lets anything queued by the positive button run before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dlg_lens_width)).setText("52");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(52, activity.lensWidth);
        assertEquals("Lens width: 52 mm", activity.lensWidthView.getText().toString());

        activity.pupilDistance.performClick();
        activity.minRightDiameterEdging.performClick();
        // The right edging diameter needs the bridge, the right pupil to bridge value and the lens diagonal.
        assertTrue(activity.bridgeWidthMandatory.isChecked() && !activity.bridgeWidthMandatory.isEnabled());
        assertTrue(activity.rightPupilBridge.isChecked() && activity.lensDiagonal.isChecked());
        assertFalse(activity.leftPupilBridge.isChecked());

        activity.findViewById(R.id.act_measurements_start).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(ExamDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(activity.exam.id, open.getIntExtra("exam_id", -1));
        AtomicReference<ExamResult> stored = new AtomicReference<>();
        // observeForever needs no lifecycle owner; polling until the stored width is 52 means the
        // save made by the start click has been applied.
        ExamApp.instance.repository.getExam(activity.exam.id).observeForever(stored::set);
        PreviewFragmentTest.waitFor(() -> stored.get() != null && stored.get().examLensWidth == 52);
        // The two mandatory distances are stored even though the test never clicked them.
        assertEquals(Arrays.asList(ExamMeasurement.MANDATORY_DISTANCE_1, ExamMeasurement.MANDATORY_DISTANCE_2,
                ExamMeasurement.PUPIL_DISTANCE, ExamMeasurement.RIGHT_PUPIL_CENTER_BRIDGE, ExamMeasurement.LENS_DIAGONAL,
                ExamMeasurement.MIN_RIGHT_DIAMETER_EDGING), sorted(stored.get()));
    }

    /**
     * Copies the key set into a list and sorts it by ascending getIndex, so the assert compares
     * against a fixed order.
     */
    static ArrayList<ExamMeasurement> sorted(ExamResult exam) {
        ArrayList<ExamMeasurement> list = new ArrayList<>(exam.measurements.keySet());
        list.sort((a, b) -> a.getIndex() - b.getIndex());
        return list;
    }
}
