/*
 * Tests the text exam's type B, starting from the text tab of an exam opened through
 * AdvancedExamFragmentTest's helpers. ActTextExam is built from the intent the tab's button
 * starts. Its ViewPager2 pages are found by fragment tag once their views exist. Saving opens the
 * ResultTextFragment dialog, where plus buttons set error counts for rows A and C. The test then
 * expects those counts on the text tab and in the results activity.
 */
package app.exam2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.js.mini.eyeexamapp.ActTextExam;
import com.js.mini.eyeexamapp.ExamDetailActivity;
import com.js.mini.eyeexamapp.R;
import com.js.mini.eyeexamapp.ResultCalculationActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.exam.ui.ResultTextFragment;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class TextExamFragmentTest {

    @Before
    public void forgetEarlierApplication() throws Exception {
        // The reset is an instance method on the other test class, so it is reached through a
        // throwaway instance.
        new AdvancedExamFragmentTest().forgetEarlierApplication();
    }

    static TextView pageText(ActTextExam exam, int position) throws InterruptedException {
        AdvancedExamFragmentTest.waitFor(() -> {
            // The pager's adapter tags each page fragment "f" plus its item id, which equals the
            // position unless the adapter overrides item ids. Pages are created lazily, so the
            // page is polled until its view exists.
            Fragment page = exam.getSupportFragmentManager().findFragmentByTag("f" + position);
            return page != null && page.getView() != null;
        });
        return exam.getSupportFragmentManager().findFragmentByTag("f" + position).getView().findViewById(R.id.actTextActual2);
    }

    @Test
    public void typeBPagesShrinkAndSavedCountsShowOnTextTabAndResults() throws Exception {
        ExamDetailActivity detail = AdvancedExamFragmentTest.openExam();
        AdvancedExamFragmentTest.waitFor(() -> detail.textExamFragment != null && detail.textExamFragment.getView() != null);
        View tab = detail.textExamFragment.getView();
        tab.findViewById(R.id.btnTextTypeB).performClick();
        // Robolectric only records the intent, so the exam activity is built from it by hand.
        Intent started = shadowOf(detail).getNextStartedActivity();
        ActTextExam exam = Robolectric.buildActivity(ActTextExam.class, started).setup().get();

        assertTrue(exam.textTypeB.isSelected());
        TextView first = pageText(exam, 0);
        assertEquals(View.VISIBLE, first.getVisibility());
        // The text must be two or more of i, j, k and l separated by spaces. The actual text is
        // passed as the failure message.
        assertTrue(first.getText().toString(), first.getText().toString().matches("[ijkl]( +[ijkl])+"));
        ((ViewPager2) exam.findViewById(R.id.act_text_container)).setCurrentItem(1, false);
        TextView second = pageText(exam, 1);
        // The second page's text must be strictly smaller than the first page's.
        assertTrue(second.getTextSize() < first.getTextSize());

        exam.findViewById(R.id.actTextSave).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment counts = (DialogFragment) exam.getSupportFragmentManager()
                .findFragmentByTag(ResultTextFragment.class.getSimpleName());
        // The dialog fills its result asynchronously, so it is polled for before any button is
        // pressed.
        AdvancedExamFragmentTest.waitFor(() -> ((ResultTextFragment) counts).result != null);
        View dialog = counts.getView();
        // Two taps on A and one on C; B is left untouched.
        dialog.findViewById(R.id.fraTextResultABtnPlus).performClick();
        dialog.findViewById(R.id.fraTextResultABtnPlus).performClick();
        dialog.findViewById(R.id.fraTextResultCBtnPlus).performClick();
        dialog.findViewById(R.id.fraTextResultSave).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The label is built as the count, a space, then the errors string lowercased in the
        // default locale.
        String errors = " " + detail.getString(R.string.errors).toLowerCase();
        AdvancedExamFragmentTest.waitFor(() -> ("2" + errors).equals(((TextView) tab.findViewById(R.id.fraTextA)).getText().toString()));
        assertEquals("1" + errors, ((TextView) tab.findViewById(R.id.fraTextC)).getText().toString());
        ResultCalculationActivity result = AdvancedExamFragmentTest.results(detail);
        AdvancedExamFragmentTest.waitFor(() -> "2".equals(((TextView) result.findViewById(R.id.actResultTab3ValueA)).getText().toString()));
        assertEquals("1", ((TextView) result.findViewById(R.id.actResultTab3ValueC)).getText().toString());
        // B got no count in the dialog, so the results show a question mark for it.
        assertEquals("?", ((TextView) result.findViewById(R.id.actResultTab3ValueB)).getText().toString());
    }
}
