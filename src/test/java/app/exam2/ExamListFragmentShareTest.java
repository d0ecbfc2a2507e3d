/*
 * Tests sharing an exam from the list as a PDF, both when its photo exists and when the photo file
 * is gone, and the row's "more" popup. `PdfDocument` is replaced by a shadow that draws the page
 * on a plain canvas and writes the drawn texts after a PDF header, so the test can read the file
 * as text. `share` clicks a row's share button, confirms and advances the main clock until a
 * chooser is started. It then reads the shared file from the app's files directory. `more` opens a
 * row's popup and taps one of its items.
 */
package app.exam2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.pdf.PdfDocument;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.vending.billing.InAppBillingService;
import com.js.mini.eyeexamapp.ExamsListActivity;
import com.js.mini.eyeexamapp.R;
import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import app.model.ExamResult;

/** Sharing a listed exam as a PDF, with or without its photo, and the row's "more" popup. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
@Config(qualifiers = "w360dp-h640dp", shadows = ExamListFragmentShareTest.ShadowPdfDocument.class)
public class ExamListFragmentShareTest {

    /** Robolectric has no PdfDocument: the page is a recorded canvas, and the file gets its texts after a PDF header. */
    @Implements(PdfDocument.class)
    public static class ShadowPdfDocument {
        /**
         * The real document, needed only to close its `CloseGuard` in `close`.
         */
        @RealObject PdfDocument document;
        /**
         * The page's canvas; each `startPage` replaces it, so `writeTo` only sees the last page's
         * texts.
         */
        Canvas canvas;

        @Implementation
        protected PdfDocument.Page startPage(PdfDocument.PageInfo info) {
            // The bitmap takes the page's own size, so drawing uses the same page bounds the code
            // asked for.
            canvas = new Canvas(Bitmap.createBitmap(info.getPageWidth(), info.getPageHeight(), Bitmap.Config.ARGB_8888));
            // `PdfDocument.Page`'s constructor is not public, so it is built by reflection from
            // the canvas and the page info.
            return ReflectionHelpers.callConstructor(PdfDocument.Page.class,
                    ClassParameter.from(Canvas.class, canvas), ClassParameter.from(PdfDocument.PageInfo.class, info));
        }

        @Implementation
        protected void finishPage(PdfDocument.Page page) {
        }

        @Implementation
        protected void writeTo(OutputStream out) throws IOException {
            // Extracting a `ShadowLegacyCanvas` works only under LEGACY graphics mode, which this
            // class sets.
            ShadowLegacyCanvas page = Shadow.extract(canvas);
            StringBuilder text = new StringBuilder("%PDF-1.4\n");
            // Each drawn text goes on its own line; drawing "Dora, 1" and "64 mm" gives
            // "%PDF-1.4", "Dora, 1" and "64 mm" on three lines.
            for (int i = 0; i < page.getTextHistoryCount(); i++) text.append(page.getDrawnTextEvent(i).text).append('\n');
            out.write(text.toString().getBytes(StandardCharsets.UTF_8));
        }

        @Implementation
        protected void close() {
            // The real close is replaced, so the document's `CloseGuard` is closed directly to
            // keep it from reporting the document as unclosed.
            ReflectionHelpers.<dalvik.system.CloseGuard>getField(document, "mCloseGuard").close();
        }
    }

    @Before
    public void startPicasso() throws Exception {
        // Resets the application first, so the provider below attaches to the fresh one.
        new AdvancedExamFragmentTest().forgetEarlierApplication();
        // A device creates the app's providers at start; Robolectric only when asked.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.js.mini.eyeexamapp.com.squareup.picasso");
    }

    @After
    public void clearStore() {
        // Removes purchases added to the fake billing store, so they cannot carry into the next
        // test.
        InAppBillingService.clear();
    }

    /** The row's share button, yes, then the PDF the started chooser hands on. */
    static String share(ExamsListActivity list, int row) throws Exception {
        // `confirm` settles first and then presses the dialog's positive button.
        ExamListFragmentTest.rows(list).getChildAt(row).findViewById(R.id.action_share).performClick();
        ExamListFragmentTest.confirm();
        // Picasso's dispatcher batches its results on a delayed message: the clock must move for it.
        Intent chooser = null;
        // Up to 200 rounds of 50 ms looper time, about 10 s of clock, with a real 10 ms sleep each
        // so that other threads can post their work.
        for (int i = 0; i < 200 && chooser == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
            chooser = shadowOf(list).getNextStartedActivity();
        }
        assertNotNull(chooser);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual send intent, which carries the type and the file `Uri`.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/pdf", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.js.mini.eyeexamapp.provider", uri.getAuthority());
        // The file is read from the root of the files directory under the `Uri`'s last segment; a
        // file stored elsewhere would fail this read.
        return new String(Files.readAllBytes(new File(list.getFilesDir(), uri.getLastPathSegment()).toPath()), StandardCharsets.UTF_8);
    }

    @Test
    public void rowSharesAPdfWithTheExamsNameAndMeasurementsWithOrWithoutItsPhoto() throws Exception {
        ExamListFragmentTest.storedExam("Dora");
        ExamResult lost = ExamListFragmentTest.storedExam("Emil");
        // Deleting Emil's photo makes the second share take the path where the photo cannot be
        // loaded.
        assertTrue(new File(lost.examImageUri.getPath()).delete());
        ExamsListActivity list = ExamListFragmentTest.startList();
        // Row order is not assumed, so Dora's row is found by name; `1 - dora` then picks the
        // other row (0 gives 1, 1 gives 0).
        int dora = ExamListFragmentTest.rowName(list, 0).equals("Dora") ? 0 : 1;

        String pdf = share(list, dora);
        // The PDF text is the failure message, so a failed assert shows what was written.
        assertTrue(pdf, pdf.startsWith("%PDF") && pdf.contains("Dora, ") && pdf.contains(" mm"));

        pdf = share(list, 1 - dora);
        assertTrue(pdf, pdf.contains("Emil, ") && pdf.contains(" mm"));
        // A missing photo still yields a PDF with the name and measurements; the toast is the only
        // sign of it.
        assertEquals(list.getString(R.string.cannot_load_examp_photo), ShadowToast.getTextOfLatestToast());
    }

    /** The row's "more" popup, then its item at index (share, delete) as a tap on its list. */
    static void more(ExamsListActivity list, int row, int index) throws Exception {
        ExamListFragmentTest.rows(list).getChildAt(row).findViewById(R.id.action_more).performClick();
        ExamListFragmentTest.settle();
        // The popup is found as the application's latest popup window, not through the activity.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The content view may itself be the list or contain one under `android.R.id.list`.
        ListView items = popup instanceof ListView ? (ListView) popup : popup.findViewById(android.R.id.list);
        // `performItemClick` passes the child view, position and id, as a real tap on that item
        // would.
        items.performItemClick(items.getChildAt(index), index, items.getItemIdAtPosition(index));
        ExamListFragmentTest.settle();
    }

    @Test
    public void moreMenuSharesAndDeletesTheRowsExam() throws Exception {
        ExamListFragmentTest.storedExam("Fay");
        ExamsListActivity list = ExamListFragmentTest.startList();

        // Item 0 only opens the share confirmation; the dialog is dismissed, so nothing is shared.
        more(list, 0, 0);
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(list.getString(R.string.share_exam_dialog_confirmation), message.getText().toString());
        ShadowDialog.getLatestDialog().dismiss();

        // Item 1 deletes once its confirmation is accepted, which leaves no rows.
        more(list, 0, 1);
        ExamListFragmentTest.confirm();
        assertEquals(0, ExamListFragmentTest.rows(list).getAdapter().getItemCount());
    }
}
