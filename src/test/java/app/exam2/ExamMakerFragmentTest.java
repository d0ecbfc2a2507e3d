/*
 * Drives the exam editor under Robolectric the way a user reaches it. An exam is stored in the
 * repository, the list activity is built, its first row is tapped, and the intent that tap queues
 * is used to build ExamDetailActivity. The static helpers are imported by the other tests in this
 * package. waitFor runs the main looper between checks because the repository answers on other
 * threads. The editor's child screens are looked up in ExamMakerFragment's child fragment manager
 * by their simple class name, so shown depends on that tagging.
 */
package app.exam2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.js.mini.ExamApp;
import com.js.mini.eyeexamapp.ExamDetailActivity;
import com.js.mini.eyeexamapp.ExamsListActivity;
import com.js.mini.eyeexamapp.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Date;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

import app.exam.ExamMeasurement;
import app.model.ExamResult;

/**
 * The exam editor from the app's start: the exam is opened from the list, a photo comes back
 * through the picker, eye and bridge size start the exam, and back leaves through the exit dialog.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class ExamMakerFragmentTest {

    /**
     * Runs before every test. The reset lives in PreviewFragmentTest so that each test class here
     * can call the same one, as PinFragmentTest also does.
     */
    @Before
    public void forgetEarlierApplication() throws Exception {
        PreviewFragmentTest.resetViewModelFactory();
    }

    /**
     * Polls up to 2000 rounds. Each round runs the looper's due tasks and then sleeps 10 ms, so
     * the wait gives up after roughly 20 s. The condition is checked once more after the loop, so
     * a timeout fails with "condition not reached" instead of returning quietly.
     */
    static void waitFor(Supplier<Boolean> condition) throws InterruptedException {
        for (int i = 0; i < 2000 && !condition.get(); i++) {
            // idle runs only tasks already due and does not move the looper clock, so work posted
            // with a delay is not reached here. photoShown uses idleFor for that case.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("condition not reached", condition.get());
    }

    /** Inserts an exam, opens it from the list by tapping its row and returns the editor. */
    static ExamDetailActivity openFromList(ExamResult exam) throws Exception {
        // setup takes the activity through create, start, resume and visible, so the editor's
        // fragments are attached by the time this returns.
        return Robolectric.buildActivity(ExamDetailActivity.class, listIntent(exam)).setup().get();
    }

    /** Inserts an exam and taps its row in the list; returns the intent the list starts. */
    static Intent listIntent(ExamResult exam) throws Exception {
        // An id of 0 is read as "not stored yet". The callback receives the inserted exam, and
        // waiting for it keeps the list from being built before the row exists. An exam that is
        // already stored, as when a test reopens one, skips the insert and is not added twice.
        if (exam.id == 0) {
            AtomicReference<ExamResult> inserted = new AtomicReference<>();
            ExamApp.instance.repository.insertWithCallback(exam, inserted::set);
            waitFor(() -> inserted.get() != null);
        }
        // Only the first row is ever tapped, so this helper expects the exam it works on to be
        // listed first.
        Activity list = Robolectric.buildActivity(ExamsListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.act_list_rv);
        waitFor(() -> rows.getChildCount() > 0);
        // The row shows its photo or, for an exam without one, the placeholder image.
        waitFor(() -> ((SubsamplingScaleImageView) rows.getChildAt(0).findViewById(R.id.item_exam_image)).getSWidth() > 0);
        // The tap waits until the row's image has a source width, so the row is fully bound when
        // it is clicked.
        rows.getChildAt(0).performClick();
        // getNextStartedActivity removes the queued intent without launching anything. The caller
        // builds the detail activity from it.
        return shadowOf(list).getNextStartedActivity();
    }

    /**
     * The id is left unset. listIntent reads 0 as unsaved and inserts the exam before opening it.
     */
    static ExamResult newExam() {
        ExamResult exam = new ExamResult();
        exam.examName = "Anna";
        exam.examDate = new Date();
        return exam;
    }

    /**
     * Scans the activity's fragments and returns null while the editor is not attached yet. The
     * polling in shown tolerates that null.
     */
    static ExamMakerFragment maker(FragmentActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof ExamMakerFragment) return (ExamMakerFragment) f;
        }
        return null;
    }

    /** Waits for the editor's child screen of the given class and returns it once it has a view. */
    @SuppressWarnings("unchecked")
    static <T extends Fragment> T shown(FragmentActivity activity, Class<T> cls) throws Exception {
        // Both the editor and its child screen must exist, and the child must have a view, because
        // callers click views inside it right away.
        waitFor(() -> {
            ExamMakerFragment maker = maker(activity);
            Fragment f = maker == null ? null : maker.getChildFragmentManager().findFragmentByTag(cls.getSimpleName());
            return f != null && f.getView() != null;
        });
        // The cast is unchecked. A fragment of another class stored under the same tag would only
        // fail at the caller, with a ClassCastException.
        return (T) maker(activity).getChildFragmentManager().findFragmentByTag(cls.getSimpleName());
    }

    /** Picks a PNG made here through the gallery button, returned as the host's picker returns it. */
    static void pickPhoto(ExamDetailActivity activity) throws Exception {
        // Both permissions are granted on the application before the tap, so the gallery button
        // goes straight to the picker that the asserts below expect.
        shadowOf(ExamApp.instance).grantPermissions("android.permission.READ_MEDIA_IMAGES", "android.permission.CAMERA");
        PhotoChooserFragment chooser = shown(activity, PhotoChooserFragment.class);
        chooser.getView().findViewById(R.id.gallery).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertNotNull("the gallery picker is started", picker);
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, picker.getData());
        assertEquals("image/*", picker.getType());
        // A 40 × 30 ARGB bitmap compressed to PNG at quality 100 gives a real, decodable image in
        // the activity's cache directory.
        File png = new File(activity.getCacheDir(), "face.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Delivers RESULT_OK, with the file URI as data, to the request the gallery button
        // started, just as the picker would on return.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
    }

    /**
     * The start button is checked on both sides. It must be disabled before the fields are filled
     * and enabled once both hold text, so a form that ignores input fails here rather than at the
     * click.
     */
    static void startWithSizes(ExamDetailActivity activity, String eye, String bridge) throws Exception {
        EyeSizeFragment eyeSize = shown(activity, EyeSizeFragment.class);
        assertFalse(eyeSize.startButton.isEnabled());
        eyeSize.eyeSizeField.getEditText().setText(eye);
        eyeSize.bridgeSizeField.getEditText().setText(bridge);
        assertTrue(eyeSize.startButton.isEnabled());
        eyeSize.startButton.performClick();
    }

    @Test
    public void photoEyeSizeAndExitAreKeptWhenTheExamIsReopened() throws Exception {
        // At 360dp wide, tab 1's title TextView (child 1 of the tab view) must report a line count
        // of exactly 1.
        ExamDetailActivity activity = openFromList(newExam());
        // At 360dp the tab titles read whole: "Advanced" stays on one line.
        assertEquals(1, ((TextView) activity.tabLayout.getTabAt(1).view.getChildAt(1)).getLineCount());
        pickPhoto(activity);
        shown(activity, EyeSizeFragment.class);
        // The image URI read here is kept so that the reopened exam can be compared against it.
        Uri photo = maker(activity).examData.examImageUri;
        // A non-zero length shows that the picked file has been copied into app storage, not
        // merely referenced.
        assertTrue("the picked file is copied into the app", new File(photo.getPath()).length() > 0);

        // "52" becomes examLensWidth 52. The bridge size 18.5 is expected in preferences as a
        // float under "bridge_size", not on the exam.
        startWithSizes(activity, "52", "18.5");
        PreviewFragment started = shown(activity, PreviewFragment.class);
        ExamResult exam = maker(activity).examData;
        assertEquals(52, exam.examLensWidth);
        // Starting creates 11 measurements, pupil distance among them, and the preview list shows
        // one row per measurement, also 11.
        assertEquals(11, exam.measurements.size());
        assertTrue(exam.measurements.containsKey(ExamMeasurement.PUPIL_DISTANCE));
        assertEquals(18.5f, ExamApp.instance.preferences.getFloat("bridge_size", 0f), 0f);
        assertEquals(11, ((RecyclerView) started.getView().findViewById(R.id.items_rv)).getAdapter().getItemCount());
        // The id is read before the activity finishes, so the stored copy can be fetched
        // afterwards.
        int id = exam.id;

        // Back on the editor opens the exit dialog instead of leaving. Its positive button is what
        // finishes the activity.
        activity.getOnBackPressedDispatcher().onBackPressed();
        AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work posted by the button click, so the activity is already finishing when it
        // is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());

        AtomicReference<ExamResult> saved = new AtomicReference<>();
        ExamApp.instance.repository.getExam(id).observeForever(saved::set);
        // Waits for a stored copy whose lens width is already 52. An earlier emission from before
        // the save would not pass.
        waitFor(() -> saved.get() != null && saved.get().examLensWidth == 52);
        // The stored exam has a non-zero id, so listIntent skips the insert and only opens it from
        // the list.
        ExamDetailActivity reopened = openFromList(saved.get());
        PreviewFragment preview = shown(reopened, PreviewFragment.class);
        assertEquals(photo, maker(reopened).examData.examImageUri);
        assertEquals(11, preview.examResult.measurements.size());
    }

    /** An eye size that is no whole number (here past int's range) is refused; nothing is saved. */
    @Test
    public void eyeSizeThatIsNoWholeNumberIsRefused() throws Exception {
        // 99999999999 is larger than Integer.MAX_VALUE (2147483647). The editor is expected to
        // stay on the size screen with an error on the eye field, leaving lens width at 0 and
        // creating no measurements.
        ExamDetailActivity activity = openFromList(newExam());
        pickPhoto(activity);
        startWithSizes(activity, "99999999999", "18");
        EyeSizeFragment eyeSize = shown(activity, EyeSizeFragment.class);
        assertNotNull(eyeSize.eyeSizeField.getError());
        assertEquals(0, maker(activity).examData.examLensWidth);
        assertTrue(maker(activity).examData.measurements.isEmpty());
    }

    /** After the screen is recreated (a rotation), the restored editor still shows the exam and delete works. */
    @Test
    public void recreatedExamScreenKeepsItsExamAndDeletes() throws Exception {
        // The controller is kept so that recreate can rebuild the activity. The exam id is read
        // beforehand to compare after the rebuild.
        ActivityController<ExamDetailActivity> controller = Robolectric.buildActivity(ExamDetailActivity.class, listIntent(newExam())).setup();
        int id = controller.get().examId;
        // recreate destroys the activity and builds a new one from its saved state. Fragments come
        // back restored, and the exam is loaded again asynchronously, hence the wait.
        controller.recreate();
        ExamDetailActivity activity = controller.get();
        waitFor(() -> maker(activity).examData != null);
        assertEquals(id, maker(activity).examId);
        assertEquals(id, activity.infoFragment.examData.id);
        // Choosing the delete menu item must finish the activity. Afterwards the repository is
        // expected to answer null for the id.
        shadowOf(activity).clickMenuItem(R.id.menu_delete);
        assertTrue(activity.isFinishing());
        AtomicReference<Boolean> gone = new AtomicReference<>(false);
        // The observer turns gone true only when the LiveData emits null, meaning the row no
        // longer exists.
        ExamApp.instance.repository.getExam(id).observeForever(e -> gone.set(e == null));
        waitFor(gone::get);
    }
}
