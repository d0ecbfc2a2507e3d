/*
 * Drives the vertex measurement. From the editor's advanced tab, the vertex button starts
 * VertexActivity. That activity is built from the started intent, gets its own photo through its
 * chooser, and has four pins placed with PinFragmentTest's helpers. After the activity is left and
 * destroyed, the stored exam is read back to check the vertex photo URI, the order of the four
 * points and the computed vertex value. The advanced tab is then expected to show that value with
 * one decimal.
 */
package app.exam2;

import static app.exam2.ExamMakerFragmentTest.maker;
import static app.exam2.ExamMakerFragmentTest.newExam;
import static app.exam2.ExamMakerFragmentTest.openFromList;
import static app.exam2.ExamMakerFragmentTest.shown;
import static app.exam2.ExamMakerFragmentTest.waitFor;
import static app.exam2.PinFragmentTest.photoShown;
import static app.exam2.PinFragmentTest.placePin;
import static app.exam2.PinFragmentTest.stored;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.js.mini.ExamApp;
import com.js.mini.eyeexamapp.ExamDetailActivity;
import com.js.mini.eyeexamapp.R;
import com.js.mini.eyeexamapp.VertexActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import app.exam.ExamMeasurement;
import app.model.ExamResult;

/** The vertex screen from the advanced tab: its own photo and four pins, saved on the exam. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class ExamVertexFragmentTest {

    /**
     * Reuses PinFragmentTest's setup through a fresh instance. It resets the view model factory
     * and registers the Picasso provider that the pin screen's photo loading goes through.
     */
    @Before
    public void startPicassoProvider() throws Exception {
        new PinFragmentTest().startPicassoProvider();
    }

    /** On the vertex screen that the advanced tab started: a photo from the gallery, four pins, then back. */
    static ExamMakerFragment placeVertexPins(Intent started) throws Exception {
        // The controller is kept so that the activity can be taken through pause, stop and destroy
        // after back is pressed.
        ActivityController<VertexActivity> controller = Robolectric.buildActivity(VertexActivity.class, started).setup();
        VertexActivity vertex = controller.get();

        // Same permission grant as pickPhoto, so the gallery tap goes straight to the picker.
        shadowOf(ExamApp.instance).grantPermissions("android.permission.READ_MEDIA_IMAGES", "android.permission.CAMERA");
        shown(vertex, PhotoChooserFragment.class).getView().findViewById(R.id.gallery).performClick();
        Intent picker = shadowOf(vertex).getNextStartedActivity();
        assertNotNull("the gallery picker is started", picker);
        // A 40 × 30 PNG written under its own name in the vertex activity's cache directory serves
        // as the picked photo.
        File png = new File(vertex.getCacheDir(), "card.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(vertex).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));

        // Waits until the pin screen's photo is drawn and ready; pins cannot be placed before
        // that.
        photoShown(vertex);
        ExamMakerFragment maker = maker(vertex);
        // A vertex screen opens directly on the VERTEX step rather than on the lens width.
        assertEquals(ExamMeasurement.VERTEX, maker.currentStep);
        // Four drags of the pointer: (30,100), (200,100), (60,150) and (145,150). Each drag is
        // confirmed as one pin, so the step is complete after the fourth.
        placePin(maker, 30, 100);
        placePin(maker, 200, 100);
        placePin(maker, 60, 150);
        placePin(maker, 145, 150);
        assertTrue(maker.examData.isMeasurementComplete(ExamMeasurement.VERTEX));

        // Back here finishes the activity directly. The asserts expect no exit dialog, unlike the
        // exam editor.
        vertex.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(vertex.isFinishing());
        // The activity is fully destroyed, but the returned fragment still holds examData, which
        // the test compares with the stored copy.
        controller.pause().stop().destroy();
        return maker;
    }

    @Test
    public void vertexPhotoAndPinsAreSavedOnTheExam() throws Exception {
        ExamDetailActivity detail = openFromList(newExam());
        // Both the advanced tab's view and the editor's loaded exam must exist before the id is
        // read and the vertex button is tapped.
        waitFor(() -> detail.advancedFragment != null && detail.advancedFragment.getView() != null
                && maker(detail) != null && maker(detail).examData != null);
        int id = maker(detail).examData.id;
        detail.advancedFragment.getView().findViewById(R.id.btnVertex).performClick();
        Intent started = shadowOf(detail).getNextStartedActivity();
        // The vertex button must start VertexActivity; the intent is then built into that activity
        // by placeVertexPins.
        assertEquals(VertexActivity.class.getName(), started.getComponent().getClassName());
        ExamMakerFragment maker = placeVertexPins(started);
        // Polls the stored exam until it holds four vertex points; until then the lambda returns
        // false or stored waits again.
        waitFor(() -> {
            try { return stored(id).pointsOf(ExamMeasurement.VERTEX).size() == 4; } catch (Exception e) { return false; }
        });
        ExamResult exam = stored(id);
        assertNotNull(exam.examVertexImageUri);
        assertEquals(maker.examData.examVertexImageUri, exam.examVertexImageUri);
        // The fourth stored point must be the fourth point of VERTEX's list, so pins are saved in
        // step order.
        assertEquals(ExamMeasurement.VERTEX.getPointList().get(3), exam.pointsOf(ExamMeasurement.VERTEX).get(3).examPoint);
        // The vertex value must lie within 1 of 85.6 / 2 = 42.8.
        assertEquals(85.6f / 2, exam.getVertex(), 1f);
        android.widget.TextView shownVertex = detail.advancedFragment.getView().findViewById(R.id.vertexValue);
        // The label must match the value formatted with one decimal in US locale, for example
        // 42.8. Polling allows the label to update after the save.
        waitFor(() -> String.format(java.util.Locale.US, "%.1f", exam.getVertex()).equals(shownVertex.getText().toString()));
    }
}
