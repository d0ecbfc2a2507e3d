/*
 * Drives one exam through all four tabs of the detail screen and checks that nothing is lost: pins
 * on tab 0, vertex, inclination and pantoscopic tilt on tab 1, the text exam on tab 2 and the
 * notes on tab 3. `tab` shows a tab and returns its fragment's view. `leave` clicks a button that
 * opens another screen and stops the exam screen behind it, so every `leave` must be followed by
 * `controller.restart().resume()` before the exam screen is used again. Saves are awaited by
 * polling the stored exam with `waitFor`, not assumed done after a click. The stored record is
 * then checked directly, through a reopened exam screen and through the results screen.
 */
package app.exam2;

import static app.exam2.ExamMakerFragmentTest.maker;
import static app.exam2.ExamMakerFragmentTest.openFromList;
import static app.exam2.ExamMakerFragmentTest.shown;
import static app.exam2.ExamMakerFragmentTest.waitFor;
import static app.exam2.PinFragmentTest.placePin;
import static app.exam2.PinFragmentTest.stored;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.chip.Chip;
import com.js.mini.eyeexamapp.ActTextExam;
import com.js.mini.eyeexamapp.ExamDetailActivity;
import com.js.mini.eyeexamapp.InclAngleActivity;
import com.js.mini.eyeexamapp.PantoscopicActivity;
import com.js.mini.eyeexamapp.R;
import com.js.mini.eyeexamapp.ResultCalculationActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.Date;

import app.exam.ExamMeasurement;
import app.exam.ui.ResultTextFragment;
import app.model.ExamResult;
import app.model.FrameMaterial;

/** Every part of the exam screen saves its own values; none of them may erase what another saved. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class ExamDetailTabsTest {

    @Before
    public void startPicassoProvider() throws Exception {
        // Reuses `PinFragmentTest`'s setup, so this test starts with the same Picasso provider
        // state as the pin tests.
        new PinFragmentTest().startPicassoProvider();
    }

    static View tab(ExamDetailActivity detail, int position) {
        // Selecting the tab alone does not create its fragment; idling the main looper lets the
        // pager attach it before the lookup.
        detail.tabLayout.getTabAt(position).select();
        shadowOf(Looper.getMainLooper()).idle();
        // The tag follows the pager's convention of "f" plus the item id, which here equals the
        // position (position 2 gives "f2"). The call fails with a NullPointerException if that
        // fragment was not created.
        return detail.getSupportFragmentManager().findFragmentByTag("f" + position).getView();
    }

    /** Starts the screen that the click opens, with the exam screen stopped behind it as on a device. */
    static Intent leave(ActivityController<ExamDetailActivity> controller, View button) {
        button.performClick();
        // The order follows a device: the click starts the next screen, then the exam screen
        // pauses and stops.
        controller.pause().stop();
        // `getNextStartedActivity` removes the intent from the recorded queue, so it is null if
        // the click started nothing.
        return shadowOf(controller.get()).getNextStartedActivity();
    }

    @Test
    public void valuesOfEveryScreenOutliveTheOtherTabsAndAReopen() throws Exception {
        ActivityController<ExamDetailActivity> controller = PinFragmentTest.startedExam();
        ExamDetailActivity detail = controller.get();
        ExamMakerFragment maker = PinFragmentTest.lensWidthPlaced(detail);
        // Each back press leaves the current measurement before the next one starts; the final
        // asserts expect both the lens width and the pupil distance to be complete.
        detail.getOnBackPressedDispatcher().onBackPressed();
        PinFragmentTest.measure(detail, ExamMeasurement.PUPIL_DISTANCE);
        placePin(maker, 60, 150);
        placePin(maker, 170, 150);
        detail.getOnBackPressedDispatcher().onBackPressed();
        // The exam id is read once the pins exist and is used for every later `stored(id)` poll.
        int id = maker.examData.id;

        View advanced = tab(detail, 1);
        ExamVertexFragmentTest.placeVertexPins(leave(controller, advanced.findViewById(R.id.btnVertex)));
        // The vertex screen's pins are placed before the exam screen restarts, so the new value
        // must come through the restart.
        controller.restart().resume();
        TextView vertex = advanced.findViewById(R.id.vertexValue);
        // "?" is what the vertex field shows before a value arrives; the wait ends once anything
        // else is shown.
        waitFor(() -> !"?".equals(vertex.getText().toString()));
        // Switching away from tab 1 and back checks that the vertex value survives the tab being
        // hidden.
        tab(detail, 0);

        // The advanced view is looked up again after tab 0 was shown, rather than reusing the
        // earlier reference.
        advanced = tab(detail, 1);
        Intent started = leave(controller, advanced.findViewById(R.id.btnIncl));
        InclAngleActivity incl = Robolectric.buildActivity(InclAngleActivity.class, started).setup().get();
        incl.findViewById(R.id.act_incl_save).performClick();
        AdvancedExamFragmentTest.enterInDialog(incl, "12");
        // The result is handed back under the very intent the exam screen started, with the code
        // and data the inclination screen set on saving "12".
        shadowOf(detail).receiveResult(started, shadowOf(incl).getResultCode(), shadowOf(incl).getResultIntent());
        controller.restart().resume();
        started = leave(controller, advanced.findViewById(R.id.btnPantoscopic));
        PantoscopicActivity tilt = Robolectric.buildActivity(PantoscopicActivity.class, started).setup().get();
        tilt.findViewById(R.id.actPantSave).performClick();
        AdvancedExamFragmentTest.enterInDialog(tilt, "20");
        // Same hand-back for the pantoscopic screen, which set 20; each result is delivered before
        // that screen's restart.
        shadowOf(detail).receiveResult(started, shadowOf(tilt).getResultCode(), shadowOf(tilt).getResultIntent());
        controller.restart().resume();

        tab(detail, 3);
        // These notes are saved from the notes tab itself. Later tabs must not overwrite them,
        // which the final asserts check.
        detail.notesFragment.firstEntryLayout.getEditText().setText("-1.25");
        ((Chip) detail.notesFragment.getView().findViewById(R.id.chip_metal)).performClick();
        detail.notesFragment.actionButton.performClick();
        waitFor(() -> {
            // Exceptions from reading the store count as "not yet" so the poll keeps going.
            try { return "-1.25".equals(stored(id).additionalManualData.firstEntry); } catch (Exception e) { return false; }
        });

        View text = tab(detail, 2);
        ActTextExam exam = Robolectric.buildActivity(ActTextExam.class, leave(controller, text.findViewById(R.id.btnTextTypeA))).setup().get();
        exam.findViewById(R.id.actTextSave).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ResultTextFragment counts = (ResultTextFragment) exam.getSupportFragmentManager().findFragmentByTag(ResultTextFragment.class.getSimpleName());
        // The text result fragment fills `result` later; pressing plus before that would act on
        // nothing.
        waitFor(() -> counts.result != null);
        // Starting from zero errors, one plus press gives the count 1 that the wait below expects
        // in the store.
        counts.getView().findViewById(R.id.fraTextResultABtnPlus).performClick();
        counts.getView().findViewById(R.id.fraTextResultSave).performClick();
        waitFor(() -> {
            try { return Integer.valueOf(1).equals(stored(id).textResultTypeA); } catch (Exception e) { return false; }
        });
        controller.restart().resume();

        // Visits every tab again in a mixed order, so any tab that saved stale values when shown
        // or hidden would overwrite the ones stored above.
        for (int position : new int[]{1, 3, 2, 0}) tab(detail, position);
        // Taken before the closing back press; the exam date written by the closing save is not
        // before this moment, which tells that save apart from the earlier ones.
        Date last = new Date();
        detail.getOnBackPressedDispatcher().onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Destroying the screen must not undo the save that the dialog's positive button started.
        controller.pause().stop().destroy();
        waitFor(() -> {
            try { return !stored(id).examDate.before(last); } catch (Exception e) { return false; }
        });

        ExamResult saved = stored(id);
        assertTrue(saved.isMeasurementComplete(ExamMeasurement.MANDATORY_DISTANCE_1));
        assertTrue(saved.isMeasurementComplete(ExamMeasurement.PUPIL_DISTANCE));
        // Four pins were placed on the vertex screen, and all four must be kept.
        assertEquals(4, saved.pointsOf(ExamMeasurement.VERTEX).size());
        assertEquals(Integer.valueOf(12), saved.inclinationAngle);
        assertEquals(Integer.valueOf(20), saved.pantoscopicTilt);
        assertEquals(Integer.valueOf(1), saved.textResultTypeA);
        assertEquals("-1.25", saved.additionalManualData.firstEntry);
        assertEquals(FrameMaterial.METAL, saved.additionalManualData.frameMaterial);

        // `openFromList` opens the stored exam again, so every value below is read back from
        // storage and not from the old views.
        ExamDetailActivity again = openFromList(saved);
        PreviewFragment preview = shown(again, PreviewFragment.class);
        assertTrue(preview.examResult.isMeasurementComplete(ExamMeasurement.PUPIL_DISTANCE));
        advanced = tab(again, 1);
        // Tab 1 is looked up on each poll because the inclination value appears only after the
        // exam loads.
        waitFor(() -> "12".equals(((TextView) tab(again, 1).findViewById(R.id.inclAngleValue)).getText().toString()));
        assertEquals("20", ((TextView) advanced.findViewById(R.id.pantTiltValue)).getText().toString());
        // Compares against the text the first screen showed for the vertex, so the reopened screen
        // must show the same value.
        assertEquals(vertex.getText().toString(), ((TextView) advanced.findViewById(R.id.vertexValue)).getText().toString());
        // The count is shown as the number, a space and the lowercased "errors" string, for
        // example "1 errors".
        assertEquals("1 " + again.getString(R.string.errors).toLowerCase(), ((TextView) tab(again, 2).findViewById(R.id.fraTextA)).getText().toString());
        View notes = tab(again, 3);
        waitFor(() -> "-1.25".equals(again.notesFragment.firstEntryLayout.getEditText().getText().toString()));
        assertTrue(((Chip) notes.findViewById(R.id.chip_metal)).isChecked());

        // The results screen must also show every value, including a pupil distance in
        // millimetres.
        ResultCalculationActivity results = AdvancedExamFragmentTest.results(again);
        waitFor(() -> results.inclText.getText().toString().contains("12"));
        assertTrue(results.pantText.getText().toString().contains("20"));
        assertNotEquals(results.getString(R.string.result_vertex_not_set), results.vertexText.getText().toString());
        assertEquals("1", results.valueTextA.getText().toString());
        assertTrue(results.pupilDistanceText.getText().toString().endsWith(" mm"));
    }
}
