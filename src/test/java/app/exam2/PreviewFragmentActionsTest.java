/*
 * Drives the preview's share and delete buttons end to end under Robolectric, using
 * PreviewFragmentTest's helpers to save an exam, open it from the list and reach the preview. Each
 * action is confirmed through yes, which checks the dialog's message before it presses the
 * positive button. Share must end in a chooser whose wrapped intent streams a PDF from the app's
 * files folder. Delete runs afterwards on the same exam and must finish the detail activity and
 * leave the repository's exam list empty.
 */
package app.exam2;

import static app.exam2.PreviewFragmentTest.openExam;
import static app.exam2.PreviewFragmentTest.preview;
import static app.exam2.PreviewFragmentTest.savedExam;
import static app.exam2.PreviewFragmentTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.js.mini.ExamApp;
import com.js.mini.eyeexamapp.ExamDetailActivity;
import com.js.mini.eyeexamapp.R;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import app.model.ExamResult;

/** The preview's own share and delete buttons, from the exam opened in the list. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
@Config(qualifiers = "w360dp-h2000dp", shadows = ExamListFragmentShareTest.ShadowPdfDocument.class)
public class PreviewFragmentActionsTest {

    @Before
    public void startPicasso() throws Exception {
        // The reset has to come first so the activities get view models tied to this test's
        // application. The provider is registered before any activity starts.
        PreviewFragmentTest.resetViewModelFactory();
        Robolectric.setupContentProvider(PicassoProvider.class, "com.js.mini.eyeexamapp.com.squareup.picasso");
    }

    /**
     * The first idle lets the click's posted work show the dialog. Comparing the message with the
     * resource makes a wrong dialog fail instead of being confirmed. The last idle runs whatever
     * the positive click posts.
     */
    static void yes(int message) {
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(dialog.getContext().getString(message), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void shareSendsTheExamAsPdfAndDeleteRemovesItAndClosesTheScreen() throws Exception {
        ExamDetailActivity detail = openExam(savedExam(true));
        PreviewFragment preview = preview(detail);

        preview.getView().findViewById(R.id.action_share).performClick();
        yes(R.string.share_exam_dialog_confirmation);
        // Picasso's dispatcher batches its results on a delayed message: the clock must move for it.
        Intent chooser = null;
        // This loops at most 200 times, 50 ms of looper time plus a 10 ms real sleep each, so
        // about 2 s of real waiting before assertNotNull fails. The sleep gives background threads
        // time to post their results.
        for (int i = 0; i < 200 && chooser == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
            chooser = shadowOf(detail).getNextStartedActivity();
        }
        assertNotNull(chooser);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Uri pdf = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        // Only the URI's last segment is used, so the file must lie directly in getFilesDir under
        // that name. The bytes are decoded only to search for the PDF header, the exam name and
        // the pupil distance: 280 px at 0.25 mm a pixel gives 70.0 mm.
        String text = new String(Files.readAllBytes(new File(detail.getFilesDir(), pdf.getLastPathSegment()).toPath()), StandardCharsets.UTF_8);
        assertTrue(text, text.startsWith("%PDF") && text.contains("Anna, ") && text.contains("70.0 mm"));

        preview.getView().findViewById(R.id.action_delete).performClick();
        yes(R.string.delete_exam_dialog_confirmation);
        assertTrue(detail.isFinishing());
        AtomicReference<List<ExamResult>> exams = new AtomicReference<>();
        // The delete reaches the database on other threads, so the observed list is polled until
        // it has been delivered and is empty.
        ExamApp.instance.repository.examResults.observeForever(exams::set);
        waitFor(() -> exams.get() != null && exams.get().isEmpty());
    }
}
