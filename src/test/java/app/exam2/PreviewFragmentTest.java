/*
 * Holds the Robolectric helpers that the preview tests share, plus the preview's own tests.
 * savedExam writes a white photo and inserts a pinned exam through the repository. openExam then
 * starts the list, taps its first row, builds the detail activity from the recorded intent and
 * waits until the preview lists rows. The tests read the visible texts, draw the image view into a
 * bitmap or drive the edit dialog. Call order matters: the view model reset runs before anything
 * else, and savedExam runs before openExam, because openExam expects that exam in the first row.
 */
package app.exam2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.content.DialogInterface;
import androidx.appcompat.app.AlertDialog;
import com.google.android.material.textfield.TextInputLayout;
import com.js.mini.eyeexamapp.extensions.MeasurementsView;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.js.mini.ExamApp;
import com.js.mini.eyeexamapp.ExamDetailActivity;
import com.js.mini.eyeexamapp.ExamsListActivity;
import com.js.mini.eyeexamapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

import app.exam.ExamMeasurement;
import app.model.ExamResult;
import measurement.MeasurementPoint;

/**
 * Native graphics make drawing into a bitmap produce real pixels, which the drawing test reads
 * back with getPixel. The tall screen keeps every preview row attached to the RecyclerView, where
 * rowOf and texts look for them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PreviewFragmentTest {

    /**
     * The view model factory is a static singleton that keeps the first test's application, and with it that
     * test's repository and database; each test starts with its own.
     */
    @org.junit.Before
    public void forgetEarlierApplication() throws Exception {
        resetViewModelFactory();
    }

    public static void resetViewModelFactory() throws Exception {
        // This is reflection on a private static field. If the library renames the field,
        // NoSuchFieldException fails the test at once. Setting the field to null makes the next
        // factory lookup build a new factory around the current application.
        java.lang.reflect.Field factory = androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
        factory.setAccessible(true);
        factory.set(null, null);
    }

    /** Runs the main looper until the condition holds; the database works on other threads. */
    public static void waitFor(Supplier<Boolean> condition) throws InterruptedException {
        // This loops at most 500 times with a 10 ms sleep each, so about 5 s of real time. The
        // condition is checked once more after the loop, so a condition that became true during
        // the last idle still passes.
        for (int i = 0; i < 500 && !condition.get(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        if (!condition.get()) throw new AssertionError("condition not reached");
    }

    /**
     * Saves an exam with a white photo, lens width 50 mm (pinned over 200 px, so 0.25 mm a pixel), bridge
     * 80 px (when asked), pupils 280 px, the left pupil 148.7 px from the bridge centre, lens diagonal 200 px.
     */
    public static ExamResult savedExam(boolean bridge) throws Exception {
        File photo = new File(ExamApp.instance.getFilesDir(), "photo.png");
        // The 600 by 400 photo is rewritten on each call; every pin below lies inside it, in photo
        // pixels.
        Bitmap bitmap = Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ExamResult exam = new ExamResult();
        exam.examName = "Anna";
        exam.examDate = new Date();
        exam.examLensWidth = 50;
        // A content URI, as a file URI makes the image view read EXIF through a support class not in the build.
        // FileProvider keeps each authority's root across tests, while each test has its own files folder.
        java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        // The cache is cleared before getUriForFile, so the authority's root is rebuilt against
        // this test's files folder and the URI resolves to the photo just written.
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
        exam.examImageUri = androidx.core.content.FileProvider.getUriForFile(ExamApp.instance, "com.js.mini.eyeexamapp.provider", photo);
        // Lens height and right pupil to bridge are selected but get no pins, so the preview lists
        // them as N/A under Not measured.
        exam.setMeasurements(new ArrayList<>(Arrays.asList(ExamMeasurement.MANDATORY_DISTANCE_1,
                ExamMeasurement.MANDATORY_DISTANCE_2, ExamMeasurement.PUPIL_DISTANCE, ExamMeasurement.LENS_HEIGHT,
                ExamMeasurement.LEFT_PUPIL_CENTER_BRIDGE, ExamMeasurement.RIGHT_PUPIL_CENTER_BRIDGE,
                ExamMeasurement.LENS_DIAGONAL, ExamMeasurement.MIN_LEFT_DIAMETER_EDGING,
                ExamMeasurement.MIN_RIGHT_DIAMETER_EDGING)));
        // The lens line spans 200 px, from x 100 to x 300; against the 50 mm lens width that gives
        // 0.25 mm a pixel.
        pin(exam, ExamMeasurement.MANDATORY_DISTANCE_1, 100, 100, 300, 100);
        // The bridge spans 80 px, so 20.0 mm at 0.25 mm a pixel. With bridge false it has no pins,
        // which the mandatory first test relies on.
        if (bridge) pin(exam, ExamMeasurement.MANDATORY_DISTANCE_2, 300, 100, 380, 100);
        // The pupil line spans 280 px, from x 200 to x 480, so 70.0 mm.
        pin(exam, ExamMeasurement.PUPIL_DISTANCE, 200, 150, 480, 150);
        // A single point. (200,150) lies 140 px across and 50 px down from the bridge pins'
        // midpoint (340,100), about 148.7 px, so 37.2 mm.
        pin(exam, ExamMeasurement.LEFT_PUPIL_CENTER_BRIDGE, 200, 150);
        // The diagonal runs 160 px across and 120 px down, so 200 px, or 50.0 mm.
        pin(exam, ExamMeasurement.LENS_DIAGONAL, 300, 50, 140, 170);
        AtomicReference<ExamResult> saved = new AtomicReference<>();
        // The insert finishes on another thread. The object handed to the callback is returned,
        // and callers then look that exam up in the list and the repository.
        ExamApp.instance.repository.insertWithCallback(exam, saved::set);
        waitFor(() -> saved.get() != null);
        return saved.get();
    }

    static void pin(ExamResult exam, ExamMeasurement m, float... xy) {
        // The coordinates are read in x, y pairs: one pair adds a single point, two pairs a line.
        // An odd count throws on the last x.
        for (int i = 0; i < xy.length; i += 2) {
            exam.addPin(m, new MeasurementPoint(xy[i], xy[i + 1]));
        }
    }

    /** From the app's start: the exam list shows the exam, a tap on its row opens the exam on its preview. */
    public static ExamDetailActivity openExam(ExamResult exam) throws Exception {
        // The list loads from the database asynchronously, so rows are awaited. The name check
        // only holds while this test's database has this one exam.
        ExamsListActivity list = Robolectric.buildActivity(ExamsListActivity.class).setup().get();
        RecyclerView rv = list.findViewById(R.id.act_list_rv);
        waitFor(() -> rv.getChildCount() > 0);
        assertEquals(exam.examName, ((TextView) rv.getChildAt(0).findViewById(R.id.item_exam_name)).getText().toString());
        rv.getChildAt(0).performClick();
        // Robolectric only records the started intent, so the detail activity is built by hand
        // from it.
        Intent intent = shadowOf(list).getNextStartedActivity();
        ExamDetailActivity detail = Robolectric.buildActivity(ExamDetailActivity.class, intent).setup().get();
        waitFor(() -> preview(detail) != null && preview(detail).getView() != null
                && ((RecyclerView) preview(detail).getView().findViewById(R.id.items_rv)).getChildCount() > 0);
        return detail;
    }

    public static PreviewFragment preview(ExamDetailActivity detail) {
        // Returns null instead of throwing while the info fragment isn't added yet, so openExam's
        // waitFor can keep polling. The preview is looked up among that fragment's child
        // fragments, and the first PreviewFragment found wins.
        if (detail.infoFragment == null || !detail.infoFragment.isAdded()) return null;
        for (Fragment f : detail.infoFragment.getChildFragmentManager().getFragments()) {
            if (f instanceof PreviewFragment) return (PreviewFragment) f;
        }
        return null;
    }

    public static List<String> texts(View view, List<String> out) {
        // Each TextView is checked only for its own visibility, and buttons are TextViews too, so
        // their labels are included. sectionsAndRows filters those labels out.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            // A depth-first walk in child order, so the texts come out in screen order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }

    @Test
    public void previewListsTheMeasuredRowsAndDrawsThem() throws Exception {
        PreviewFragment preview = preview(openExam(savedExam(true)));
        List<String> texts = texts(preview.getView(), new ArrayList<>());
        // Sections come in the order Mandatory, Not measured, Measured. Each value follows from
        // savedExam's pins at 0.25 mm a pixel, for example the bridge's 80 px giving 20.0 mm.
        assertEquals(Arrays.asList("Mandatory", "Lens width = 50.0 mm", "Not measured", "Lens height = N/A",
                "Right pupil to centre of bridge = N/A", "Measured", "Bridge width = 20.0 mm",
                "Pupil distance = 70.0 mm", "Left pupil to centre of bridge = 37.2 mm", "Lens diagonal = 50.0 mm"),
                sectionsAndRows(texts));

        MeasurementsView image = preview.getView().findViewById(R.id.image);
        Bitmap shot = Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);
        // The photo loads asynchronously, so the view is drawn on every poll until isReady holds.
        // It is drawn once more afterwards so the captured bitmap shows the ready state.
        waitFor(() -> { image.draw(new Canvas(shot)); return image.isReady(); });
        image.draw(new Canvas(shot));
        // Photo point (200,100) lies on the lens line from (100,100) to (300,100). Point (120,130)
        // is 30 px below that line and left of where the diagonal ends at x 140, so it should keep
        // the photo's white.
        PointF onLensLine = image.sourceToViewCoord(200, 100);
        PointF offLines = image.sourceToViewCoord(120, 130);
        int lensColour = preview.requireContext().getColor(ExamMeasurement.MANDATORY_DISTANCE_1.getColorId());
        assertEquals(lensColour, shot.getPixel((int) onLensLine.x, (int) onLensLine.y));
        assertEquals(Color.WHITE, shot.getPixel((int) offLines.x, (int) offLines.y));
    }

    @Test
    public void manualValueIsListedAndAnEmptyOneIsRefused() throws Exception {
        PreviewFragment preview = preview(openExam(savedExam(true)));

        // An empty value must leave the row at N/A and store no manual distance.
        enterManually(preview, "Lens height = N/A", "");
        assertTrue(sectionsAndRows(texts(preview.getView(), new ArrayList<>())).contains("Lens height = N/A"));
        assertTrue(preview.examResult.examManualDistances.isEmpty());

        enterManually(preview, "Lens height = N/A", "31.5");
        // The row is polled for, then the exam is read back from the repository by id, so the
        // value must also have been stored. A zero delta works because 31.5 is exact as a double.
        waitFor(() -> sectionsAndRows(texts(preview.getView(), new ArrayList<>())).contains("Lens height = 31.5 mm"));
        AtomicReference<ExamResult> stored = new AtomicReference<>();
        ExamApp.instance.repository.getExam(preview.examResult.id).observeForever(stored::set);
        waitFor(() -> stored.get() != null && stored.get().hasMeasurement(ExamMeasurement.LENS_HEIGHT));
        assertEquals(31.5, stored.get().examManualDistances.get(ExamMeasurement.LENS_HEIGHT), 0.0);
    }

    /** Mandatory first: without the bridge, a pupil to bridge row is refused and names the bridge. */
    @Test
    public void measureAsksForTheMandatoryMeasurementFirst() throws Exception {
        ExamDetailActivity detail = openExam(savedExam(false));
        PreviewFragment preview = preview(detail);

        // The exam was saved without bridge pins, so the second mandatory measurement is still
        // missing. The toast must name that measurement through the formatted string.
        rowOf(preview, "Right pupil to centre of bridge = N/A").findViewById(R.id.button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(preview.getString(R.string.mandatory_measurement_should_be_finished_first,
                preview.getString(R.string.mandatory_distance_2)), ShadowToast.getTextOfLatestToast());

    }

    public static void enterManually(PreviewFragment preview, String row, String value) {
        // Each idle lets the posted work run, first showing the dialog and then handling the
        // positive click. Nothing checks that the dialog closed.
        rowOf(preview, row).findViewById(R.id.button_edit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((TextInputLayout) dialog.findViewById(R.id.text_field_edit)).getEditText().setText(value);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static View rowOf(PreviewFragment preview, String text) {
        RecyclerView rv = preview.getView().findViewById(R.id.items_rv);
        // Only attached RecyclerView children are searched, so a row scrolled off screen would not
        // be found. contentEquals compares the label's characters whatever CharSequence type it
        // holds.
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView label = rv.getChildAt(i).findViewById(R.id.measurement);
            if (label != null && text.contentEquals(label.getText())) return rv.getChildAt(i);
        }
        throw new AssertionError("no row " + text);
    }

    /** The list's headers and value rows, without the name, date and buttons. */
    static List<String> sectionsAndRows(List<String> texts) {
        List<String> out = new ArrayList<>();
        for (String t : texts) {
            // Keeps value rows, recognised by " = ", and the three section headers, in their
            // original order.
            if (t.contains(" = ") || t.equals("Mandatory") || t.equals("Measured") || t.equals("Not measured")) out.add(t);
        }
        return out;
    }
}
