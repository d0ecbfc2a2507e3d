/*
 * Drives pin placement on the editor's photo. startedExam stores an exam, opens it through the
 * list, picks a photo and enters sizes 52 and 18.5, ending on the preview. measure taps a preview
 * row's button to open PinFragment and waits until its photo is drawn. placePin drags the pointer
 * and confirms one pin. Assertions read the live ExamMakerFragment (currentStep, examData, its
 * buttons), while stored reads the repository copy to check what was saved. ExamVertexFragmentTest
 * reuses these helpers, so they stay static and package-visible.
 */
package app.exam2;

import static app.exam2.ExamMakerFragmentTest.maker;
import static app.exam2.ExamMakerFragmentTest.newExam;
import static app.exam2.ExamMakerFragmentTest.openFromList;
import static app.exam2.ExamMakerFragmentTest.pickPhoto;
import static app.exam2.ExamMakerFragmentTest.shown;
import static app.exam2.ExamMakerFragmentTest.startWithSizes;
import static app.exam2.ExamMakerFragmentTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.js.mini.ExamApp;
import com.js.mini.eyeexamapp.ExamDetailActivity;
import com.js.mini.eyeexamapp.ExamsListActivity;
import com.js.mini.eyeexamapp.R;
import com.js.mini.eyeexamapp.SelectMeasurementsActivity;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import app.exam.ExamMeasurement;
import app.exam.ExamPoint;
import app.exam.ui.CurrentPointDialog;
import app.model.ExamResult;

/**
 * Pin placement from the app's start: an exam gets a photo and sizes, a measurement row of the
 * preview opens pin mode, the pointer is dragged and each pin confirmed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class PinFragmentTest {

    /** A device creates the manifest's providers when the app starts; Robolectric on first use. */
    @Before
    public void startPicassoProvider() throws Exception {
        // The same reset as ExamMakerFragmentTest's set-up, so each test starts without view
        // models left from an earlier one.
        PreviewFragmentTest.resetViewModelFactory();
        // Registers the provider under the app's authority by hand, because Robolectric creates it
        // only when asked. The pin screen's photos load through Picasso.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.js.mini.eyeexamapp.com.squareup.picasso");
    }

    /** Opens a new exam from the list as the user does, keeping the controller to leave it later. */
    static ActivityController<ExamDetailActivity> startedExam() throws Exception {
        // Inserts without a callback. Waiting for the list to show a row covers the time the
        // insert takes.
        ExamResult exam = newExam();
        ExamApp.instance.repository.insert(exam);
        Activity list = Robolectric.buildActivity(ExamsListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.act_list_rv);
        waitFor(() -> rows.getChildCount() > 0);
        rows.getChildAt(0).performClick();
        // Builds the editor from the list's started intent but returns its controller, so tests
        // can pause or destroy the activity later.
        ActivityController<ExamDetailActivity> controller = Robolectric.buildActivity(ExamDetailActivity.class, shadowOf(list).getNextStartedActivity()).setup();
        ExamDetailActivity activity = controller.get();
        pickPhoto(activity);
        startWithSizes(activity, "52", "18.5");
        shown(activity, PreviewFragment.class);
        return controller;
    }

    /** Taps the measure button of the preview row that names the measurement, then waits for the photo. */
    static PinFragment measure(ExamDetailActivity activity, ExamMeasurement m) throws Exception {
        PreviewFragment preview = shown(activity, PreviewFragment.class);
        RecyclerView rows = preview.getView().findViewById(R.id.items_rv);
        // The row is matched by the measurement's name followed by " =". The suffix keeps a name
        // that merely begins another name's text from matching the wrong row.
        String name = activity.getString(m.getResourceId());
        AtomicReference<View> row = new AtomicReference<>();
        waitFor(() -> {
            // Measures and lays out at exactly 1080 × 4000 on every round, so all rows are bound
            // at once. If several rows matched, the last one found wins.
            rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            rows.layout(0, 0, 1080, 4000);
            for (int i = 0; i < rows.getChildCount(); i++) {
                TextView text = rows.getChildAt(i).findViewById(R.id.measurement);
                if (text != null && text.getText().toString().startsWith(name + " =")) row.set(rows.getChildAt(i));
            }
            return row.get() != null;
        });
        row.get().findViewById(R.id.button).performClick();
        return photoShown(activity);
    }

    /**
     * Waits for the pin screen and for its photo to be drawn. Picasso hands decoded photos over in
     * batches after 200 ms of the looper clock, which here moves only when a test moves it.
     */
    static PinFragment photoShown(FragmentActivity activity) throws Exception {
        // First waits for the pin screen's view. Then each round moves the looper clock 10 ms, so
        // Picasso's 200 ms batch arrives after about 20 rounds. The view is also drawn onto an
        // off-screen bitmap of its own size, until it reports ready.
        PinFragment pins = shown(activity, PinFragment.class);
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            pins.pinView.draw(new Canvas(Bitmap.createBitmap(pins.pinView.getWidth(), pins.pinView.getHeight(), Bitmap.Config.ARGB_8888)));
            return pins.pinView.isReady();
        });
        return pins;
    }

    static void touch(View view, int action, float x, float y) {
        // Builds one event with equal down time and event time and no meta state, dispatches it to
        // the view, then recycles it back to the event pool.
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Drags the pointer by (dx, dy) and confirms the pin at its tip. */
    static void placePin(ExamMakerFragment maker, float dx, float dy) {
        // The pointer must be visible, meaning pin mode is on, before it is dragged.
        View pointer = maker.pinFragment.pointer;
        assertEquals(View.VISIBLE, pointer.getVisibility());
        // The drag starts at (10,10) inside the pointer, and the move is offset by (dx,dy) from
        // there. The up event happens at the same moved spot.
        touch(pointer, MotionEvent.ACTION_DOWN, 10, 10);
        touch(pointer, MotionEvent.ACTION_MOVE, 10 + dx, 10 + dy);
        View container = maker.pinFragment.container;
        // Measures the container again at its current size and lays it out in place, so layout
        // changes from the move are applied before ACTION_UP is dispatched.
        container.measure(View.MeasureSpec.makeMeasureSpec(container.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(container.getHeight(), View.MeasureSpec.EXACTLY));
        container.layout(container.getLeft(), container.getTop(), container.getRight(), container.getBottom());
        touch(pointer, MotionEvent.ACTION_UP, 10 + dx, 10 + dy);
        // Lifting the pointer must show the done bar. The confirm button then records the pin, and
        // idle runs the work it posts.
        assertEquals(View.VISIBLE, maker.doneContainer.getVisibility());
        maker.confirmButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Observes the exam's LiveData with an observer that is never removed and returns the first
     * non-null emission. Each call adds another observer.
     */
    static ExamResult stored(int id) throws Exception {
        AtomicReference<ExamResult> saved = new AtomicReference<>();
        ExamApp.instance.repository.getExam(id).observeForever(saved::set);
        waitFor(() -> saved.get() != null);
        return saved.get();
    }

    @Test
    public void lensWidthAndPupilDistancePinsAreKeptWhenTheExamIsReopened() throws Exception {
        // Lens width is placed first, then back returns to the preview to open pupil distance. The
        // pupil value is computed from the drags (60,150) and (170,150) and must be positive.
        ActivityController<ExamDetailActivity> controller = startedExam();
        ExamDetailActivity activity = controller.get();
        ExamMakerFragment maker = lensWidthPlaced(activity);
        assertEquals(ExamMeasurement.MANDATORY_DISTANCE_1, maker.currentStep);
        assertTrue(maker.examData.isMeasurementComplete(ExamMeasurement.MANDATORY_DISTANCE_1));

        // Back while placing pins returns to the preview instead of opening the exit dialog, so
        // measure can tap the next row.
        activity.getOnBackPressedDispatcher().onBackPressed();
        measure(activity, ExamMeasurement.PUPIL_DISTANCE);
        assertEquals(ExamMeasurement.PUPIL_DISTANCE, maker.currentStep);
        placePin(maker, 60, 150);
        placePin(maker, 170, 150);
        assertTrue(maker.examData.isMeasurementComplete(ExamMeasurement.PUPIL_DISTANCE));
        float pupils = maker.examData.getValueForTwoPoints(ExamMeasurement.PUPIL_DISTANCE);
        assertTrue(pupils > 0);

        int id = maker.examData.id;
        // The first back leaves pin mode for the preview. The second opens the exit dialog, whose
        // positive button finishes the activity.
        activity.getOnBackPressedDispatcher().onBackPressed();
        shown(activity, PreviewFragment.class);
        activity.getOnBackPressedDispatcher().onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        // After the activity is destroyed, the stored copy is polled until pupil distance is
        // complete. Reopening it must show 2 lens width points and the same pupil value within
        // 0.001.
        controller.pause().stop().destroy();
        waitFor(() -> {
            try { return stored(id).isMeasurementComplete(ExamMeasurement.PUPIL_DISTANCE); } catch (Exception e) { return false; }
        });
        ExamDetailActivity reopened = openFromList(stored(id));
        PreviewFragment preview = shown(reopened, PreviewFragment.class);
        assertEquals(2, preview.examResult.pointsOf(ExamMeasurement.MANDATORY_DISTANCE_1).size());
        assertEquals(pupils, preview.examResult.getValueForTwoPoints(ExamMeasurement.PUPIL_DISTANCE), 0.001f);
    }

    /** A custom choice from the list's add button steps through each chosen pin step with the right arrow. */
    @Test
    public void customChoiceStepsThroughEveryChosenStep() throws Exception {
        // The add button starts SelectMeasurementsActivity with an exam_id extra. The wait ends
        // once the activity's exam carries that id; -1 stands in when the extra is missing.
        Activity list = Robolectric.buildActivity(ExamsListActivity.class).setup().get();
        list.findViewById(R.id.floating_action_button).performClick();
        waitFor(() -> shadowOf(list).peekNextStartedActivity() != null);
        Intent choose = shadowOf(list).getNextStartedActivity();
        SelectMeasurementsActivity select = Robolectric.buildActivity(SelectMeasurementsActivity.class, choose).setup().get();
        waitFor(() -> select.exam.id == choose.getIntExtra("exam_id", -1));
        // The lens width dialog is given 50 and confirmed. Pupil distance and left pupil to bridge
        // are then ticked before start launches the editor.
        select.lensWidthView.performClick();
        AlertDialog width = latestAlert();
        ((EditText) width.findViewById(R.id.dlg_lens_width)).setText("50");
        width.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        select.pupilDistance.performClick();
        select.leftPupilBridge.performClick();
        select.findViewById(R.id.act_measurements_start).performClick();
        ActivityController<ExamDetailActivity> controller = Robolectric.buildActivity(ExamDetailActivity.class, shadowOf(select).getNextStartedActivity()).setup();
        ExamDetailActivity activity = controller.get();
        pickPhoto(activity);
        photoShown(activity);
        ExamMakerFragment maker = maker(activity);
        // the photo opens the lens width step; the left pupil to bridge takes its pin from the pupil distance
        float[][] pins = {{30, 100, 200, 100}, {100, 120, 130, 120}, {60, 150, 170, 150}, {}};
        for (int step = 0; step < pins.length; step++) {
            for (int i = 0; i < pins[step].length; i += 2) placePin(maker, pins[step][i], pins[step][i + 1]);
            // The label counts the current step of the four chosen ones, for example "1 / 4" after
            // the first. The right arrow has a click listener on steps 0 to 2 only, so none is set
            // on the last.
            assertEquals((step + 1) + " / 4", maker.progressLabel.getText().toString());
            assertEquals(step < 3, maker.rightArrow.hasOnClickListeners());
            if (step < 3) maker.rightArrow.performClick();
        }
        assertEquals(ExamMeasurement.LEFT_PUPIL_CENTER_BRIDGE, maker.currentStep);
        int id = maker.examData.id;
        // Only pause is called. The stored copy is polled until the last step is complete, and the
        // two earlier distance steps must be complete too.
        controller.pause();
        waitFor(() -> {
            try { return stored(id).isMeasurementComplete(ExamMeasurement.LEFT_PUPIL_CENTER_BRIDGE); } catch (Exception e) { return false; }
        });
        assertTrue(stored(id).isMeasurementComplete(ExamMeasurement.MANDATORY_DISTANCE_2) && stored(id).isMeasurementComplete(ExamMeasurement.PUPIL_DISTANCE));
    }

    /** Lens width placed and confirmed: opens pin mode on the first distance with both pins placed. */
    static ExamMakerFragment lensWidthPlaced(ExamDetailActivity activity) throws Exception {
        ExamMakerFragment maker = maker(activity);
        measure(activity, ExamMeasurement.MANDATORY_DISTANCE_1);
        placePin(maker, 30, 100);
        placePin(maker, 200, 100);
        return maker;
    }

    static AlertDialog latestAlert() {
        // Runs posted work first, so a dialog shown from a posted task exists. It fails if the
        // latest dialog is not showing.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void nextAndPreviousWarnBeforeAPlacedStepIsOverwritten() throws Exception {
        // After lens width, the right arrow moves to MANDATORY_DISTANCE_2 and one pin is placed
        // there. The left arrow must warn with the overwrite text naming the mandatory distance.
        ExamDetailActivity activity = startedExam().get();
        ExamMakerFragment maker = lensWidthPlaced(activity);
        maker.rightArrow.performClick();
        assertEquals(ExamMeasurement.MANDATORY_DISTANCE_2, maker.currentStep);
        placePin(maker, 100, 120);

        maker.leftArrow.performClick();
        AlertDialog warning = latestAlert();
        assertEquals(activity.getString(R.string.measure_overwrite_warning, activity.getString(R.string.mandatory_distance)),
                ((TextView) warning.findViewById(android.R.id.message)).getText().toString());
        // Confirming the warning returns to MANDATORY_DISTANCE_1 with its points cleared to 0. The
        // second step keeps its 1 point, and the pointer is shown for new pins.
        warning.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ExamMeasurement.MANDATORY_DISTANCE_1, maker.currentStep);
        assertEquals(0, maker.examData.pointsOf(ExamMeasurement.MANDATORY_DISTANCE_1).size());
        assertEquals(1, maker.examData.pointsOf(ExamMeasurement.MANDATORY_DISTANCE_2).size());
        assertEquals(View.VISIBLE, maker.pinFragment.pointer.getVisibility());
    }

    @Test
    public void startOverClearsOnlyTheCurrentStep() throws Exception {
        // The delete button on the second step, once confirmed, clears only that step's pin. The 2
        // lens width points stay, and the pin view is left with no pins.
        ExamMakerFragment maker = lensWidthPlaced(startedExam().get());
        maker.rightArrow.performClick();
        placePin(maker, 100, 120);
        maker.deleteButton.performClick();
        latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, maker.examData.pointsOf(ExamMeasurement.MANDATORY_DISTANCE_2).size());
        assertEquals(2, maker.examData.pointsOf(ExamMeasurement.MANDATORY_DISTANCE_1).size());
        assertEquals(0, maker.pinFragment.pinView.pins.size());
    }

    @Test
    public void deletingTheLensWidthPinsClearsEveryStep() throws Exception {
        // Delete on the lens width step shows the delete_pin_content text. Confirming it removes
        // the lens width points, while the exam still lists its 11 measurements and the pointer
        // stays visible.
        ExamDetailActivity activity = startedExam().get();
        ExamMakerFragment maker = lensWidthPlaced(activity);
        maker.deleteButton.performClick();
        AlertDialog delete = latestAlert();
        assertEquals(activity.getString(R.string.delete_pin_content),
                ((TextView) delete.findViewById(android.R.id.message)).getText().toString());
        delete.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, maker.examData.pointsOf(ExamMeasurement.MANDATORY_DISTANCE_1).size());
        assertEquals(11, maker.examData.measurements.size());
        assertEquals(View.VISIBLE, maker.pinFragment.pointer.getVisibility());
    }

    /**
     * The grid dialog opens on item 1. Choosing item 2 stores grid_size 4 in preferences and sets
     * pinView.gridSize to 4. Opening the dialog again checks item 2, and choosing item 0 sets
     * gridSize 0 and swaps to the grid-off icon.
     */
    @Test
    public void gridChoiceIsAppliedAndRemembered() throws Exception {
        ExamDetailActivity activity = startedExam().get();
        ExamMakerFragment maker = maker(activity);
        measure(activity, ExamMeasurement.MANDATORY_DISTANCE_1);
        maker.gridButton.performClick();
        AlertDialog grid = latestAlert();
        assertEquals(1, grid.getListView().getCheckedItemPosition());
        shadowOf(grid.getListView()).performItemClick(2);
        grid.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, ExamApp.instance.preferences.getInt("grid_size", -1));
        assertEquals(4, maker.pinFragment.pinView.gridSize);

        maker.gridButton.performClick();
        grid = latestAlert();
        assertEquals(2, grid.getListView().getCheckedItemPosition());
        shadowOf(grid.getListView()).performItemClick(0);
        grid.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, maker.pinFragment.pinView.gridSize);
        assertEquals(R.drawable.ic_grid_off, shadowOf(maker.gridButton.getDrawable()).getCreatedFromResId());
    }

    /**
     * Tapping the instruction label shows CurrentPointDialog, tagged by its simple class name, for
     * POINT_LEFT_LENS_MOST_LEFT, the point lens width starts on. The tutorial chip, once closed,
     * stays hidden when pin mode is opened again.
     */
    @Test
    public void currentPointDialogAndTutorialChip() throws Exception {
        ExamDetailActivity activity = startedExam().get();
        ExamMakerFragment maker = maker(activity);
        measure(activity, ExamMeasurement.MANDATORY_DISTANCE_1);
        maker.instructionLabel.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        CurrentPointDialog point = (CurrentPointDialog) activity.getSupportFragmentManager()
                .findFragmentByTag(CurrentPointDialog.class.getSimpleName());
        assertNotNull(point);
        assertEquals(ExamPoint.POINT_LEFT_LENS_MOST_LEFT, point.point);
        assertTrue(point.getDialog().isShowing());
        point.dismiss();

        assertEquals(View.VISIBLE, maker.tutorialChip.getVisibility());
        maker.tutorialChip.performCloseIconClick();
        assertEquals(View.GONE, maker.tutorialChip.getVisibility());
        activity.getOnBackPressedDispatcher().onBackPressed();
        measure(activity, ExamMeasurement.MANDATORY_DISTANCE_1);
        assertEquals(View.GONE, maker.tutorialChip.getVisibility());
    }

    /**
     * Each fullscreen press is followed by 300 ms of looper time, so posted or delayed view
     * changes run. The first press hides the toolbar, tabs and name bar and shows the exit icon.
     * The second press shows them again and restores the fullscreen icon.
     */
    @Test
    public void fullscreenHidesTheToolbarAndTabsAndLeavingShowsThem() throws Exception {
        ExamDetailActivity activity = startedExam().get();
        ExamMakerFragment maker = maker(activity);
        measure(activity, ExamMeasurement.MANDATORY_DISTANCE_1);
        maker.fullscreenButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(View.GONE, activity.toolbar.getVisibility());
        assertEquals(View.GONE, activity.tabLayout.getVisibility());
        assertEquals(View.GONE, maker.measurementNameContainer.getVisibility());
        assertEquals(R.drawable.ic_fullscreen_exit, shadowOf(maker.fullscreenButton.getDrawable()).getCreatedFromResId());

        maker.fullscreenButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(View.VISIBLE, activity.toolbar.getVisibility());
        assertEquals(View.VISIBLE, activity.tabLayout.getVisibility());
        assertEquals(View.VISIBLE, maker.measurementNameContainer.getVisibility());
        assertEquals(R.drawable.ic_fullscreen, shadowOf(maker.fullscreenButton.getDrawable()).getCreatedFromResId());
    }
}
