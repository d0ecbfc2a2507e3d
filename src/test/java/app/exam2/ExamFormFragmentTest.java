/*
 * Checks that the notes tab stores its entries and frame-material chip, and that a fresh exam
 * screen on the same intent shows them again. The exam is opened, the form is left to fill from
 * storage, and two entries plus the metal chip are set. The action button saves them, and the
 * store is polled until both values arrive. The intent is kept from the first screen, so the
 * second `ExamDetailActivity` loads the same exam from storage.
 */
package app.exam2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.google.android.material.chip.Chip;
import com.js.mini.eyeexamapp.ExamDetailActivity;
import com.js.mini.eyeexamapp.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class ExamFormFragmentTest {

    @Before
    public void forgetEarlierApplication() throws Exception {
        // Starts from the same reset application state as the advanced-exam tests.
        new AdvancedExamFragmentTest().forgetEarlierApplication();
    }

    @Test
    public void notesEntriesAndChipAreSavedAndShownAgain() throws Exception {
        ExamDetailActivity detail = AdvancedExamFragmentTest.openExam();
        // The intent is kept so the same exam can be opened again after saving.
        Intent reopen = detail.getIntent();
        // The notes fragment and its view exist only after the pager creates the tab, so both are
        // polled.
        AdvancedExamFragmentTest.waitFor(() -> detail.notesFragment != null && detail.notesFragment.getView() != null);
        ExamFormFragment notes = detail.notesFragment;
        // the form fills itself from the exam once it has loaded
        for (int i = 0; i < 30; i++) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10); }
        // Typing only after the form has filled itself prevents the loaded values from overwriting
        // these entries.
        notes.firstEntryLayout.getEditText().setText("-1.25");
        notes.sixteenthEntryLayout.getEditText().setText("Reading glasses");
        ((Chip) notes.getView().findViewById(R.id.chip_metal)).performClick();
        notes.actionButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The id is read after the save click and used to poll that exam's stored record.
        int id = detail.examId;
        // Both values are required so that neither a partial save nor an earlier record ends the
        // wait.
        AdvancedExamFragmentTest.waitFor(() -> {
            try {
                app.model.ExamResult stored = AdvancedExamFragmentTest.stored(id);
                return "Reading glasses".equals(stored.additionalManualData.sixteenthEntry)
                        && app.model.FrameMaterial.METAL == stored.additionalManualData.frameMaterial;
            } catch (InterruptedException e) { return false; }
        });

        // A new activity instance is built, so the fields can only show these values by loading
        // them from storage.
        ExamDetailActivity again = Robolectric.buildActivity(ExamDetailActivity.class, reopen).setup().get();
        // The wait includes the first entry's text because the form fills after the exam has
        // loaded, not when its view is created.
        AdvancedExamFragmentTest.waitFor(() -> again.notesFragment != null && again.notesFragment.getView() != null
                && "-1.25".equals(again.notesFragment.firstEntryLayout.getEditText().getText().toString()));
        assertEquals("Reading glasses", again.notesFragment.sixteenthEntryLayout.getEditText().getText().toString());
        assertTrue(((Chip) again.notesFragment.getView().findViewById(R.id.chip_metal)).isChecked());
    }
}
