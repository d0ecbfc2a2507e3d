/*
 * Starts ExamsListActivity under Robolectric on a fixed 360 by 640 dp screen and checks the pager
 * behind the bottom bar, the exam list with its search and collapsed layout, and the rate dialog
 * shown on leaving. Exams are inserted through ExamApp's repository, whose work runs off the main
 * thread, so list checks wait with waitFor, which keeps draining the main looper until the
 * condition holds. The view model factory is cleared before each test so it is bound to that
 * test's application.
 */
package com.js.mini.eyeexamapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.js.mini.ExamApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.Date;
import java.util.function.Supplier;

import app.model.ExamResult;
import me.ibrahimsn.lib.SmoothBottomBar;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class ExamsListActivityTest {

    /** The library keeps its first AndroidViewModelFactory, and with it the first test's app, in a static field. */
    @Before
    public void forgetOtherTestsViewModelFactory() throws Exception {
        // The field is private, so it is reached through reflection and made accessible before it
        // is set to null.
        Field instance = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /**
     * Up to 500 looper drains 10 ms apart; if the condition never holds, the final check fails
     * with a message.
     */
    static void waitFor(Supplier<Boolean> condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.get(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("condition not reached", condition.get());
    }

    static ExamsListActivity start() {
        ExamsListActivity activity = Robolectric.buildActivity(ExamsListActivity.class).setup().get();
        // setup runs the lifecycle up to resumed, and idling the looper afterwards completes work
        // it posted, such as fragment transactions.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static RecyclerView list(ExamsListActivity activity) {
        return activity.findViewById(R.id.act_list_rv);
    }

    static ExamsListActivity startWithTwoExams() throws InterruptedException {
        for (String name : new String[]{"Anna", "Boris"}) {
            ExamResult exam = new ExamResult();
            exam.examName = name;
            exam.examDate = new Date();
            // The exams are inserted before the activity starts, so once the writes finish the
            // list holds both.
            ExamApp.instance.repository.insert(exam);
        }
        ExamsListActivity activity = start();
        // Two laid-out children mean the adapter received both rows and the RecyclerView bound
        // them.
        waitFor(() -> list(activity).getAdapter() != null && list(activity).getChildCount() == 2);
        return activity;
    }

    @Test
    public void startShowsToolbarBottomBarAndEmptyExamList() throws Exception {
        ExamsListActivity activity = start();
        assertEquals(activity.getString(R.string.optometry), activity.getSupportActionBar().getTitle());
        assertNotNull(activity.searchMenuItem);
        assertNotNull(activity.expandCollapseMenuItem);
        SmoothBottomBar bar = activity.findViewById(R.id.bottomBar);
        // There is one child per page, list, guidelines and settings, in pager order, so index 1
        // is the guidelines tab.
        assertEquals(3, bar.getChildCount());
        assertEquals(activity.getString(R.string.guidelines), ((TextView) bar.getChildAt(1)).getText().toString());
        assertEquals(0, activity.pager.getCurrentItem());
        assertTrue(activity.examsFragment.isResumed());
        waitFor(() -> list(activity).getAdapter() != null);
        // With no exams, the empty placeholder is shown.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.main_fra_container_empty).getVisibility());
    }

    @Test
    public void bottomBarSwitchesToGuidelinesAndSettingsPages() {
        ExamsListActivity activity = start();
        SmoothBottomBar bar = activity.findViewById(R.id.bottomBar);
        // Clicking a tab moves the pager and retitles the toolbar; the idle call delivers the
        // resulting page change.
        bar.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, activity.pager.getCurrentItem());
        assertEquals(activity.getString(R.string.guidelines), activity.getSupportActionBar().getTitle());
        assertNotNull(activity.guidelinesFragment.getView().findViewById(R.id.fra_guideliness_rv));
        // Search is hidden while the list page is not shown.
        assertFalse(activity.searchMenuItem.isVisible());

        bar.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, activity.pager.getCurrentItem());
        assertEquals(activity.getString(R.string.settings), activity.getSupportActionBar().getTitle());
        assertNotNull(activity.settingsFragment.getView().findViewById(R.id.privacy_policy));
        assertTrue(bar.getChildAt(2).isSelected());

        // Back from settings steps one page down to guidelines instead of leaving the activity.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, activity.pager.getCurrentItem());
    }

    /** After a recreation (a rotation) on the guidelines page, back still goes to the list. */
    @Test
    public void backOnGuidelinesAfterRecreationGoesToTheList() {
        ActivityController<ExamsListActivity> controller = Robolectric.buildActivity(ExamsListActivity.class).setup();
        ((SmoothBottomBar) controller.get().findViewById(R.id.bottomBar)).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // recreate destroys the activity and builds a new one from its saved state, as a rotation
        // would, and the pager comes back on page 1.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        ExamsListActivity activity = controller.get();
        assertEquals(1, activity.pager.getCurrentItem());
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // Back from the restored guidelines page still returns to the list, so back handling works
        // in the new instance.
        assertEquals(0, activity.pager.getCurrentItem());
    }

    @Test
    public void listShowsBothExamsAndSearchNarrowsByName() throws Exception {
        ExamsListActivity activity = startWithTwoExams();
        assertEquals(View.GONE, activity.findViewById(R.id.main_fra_container_empty).getVisibility());
        assertTrue(activity.searchMenuItem.isEnabled());

        activity.searchMenuItem.expandActionView();
        // Lower-case bor matches Boris, so the filter ignores case; passing false changes the
        // query without submitting it, and the list still narrows.
        activity.searchView.setQuery("bor", false);
        waitFor(() -> list(activity).getChildCount() == 1);
        assertEquals("Boris", ((TextView) list(activity).getChildAt(0).findViewById(R.id.item_exam_name)).getText().toString());

        activity.searchView.setQuery("", false);
        waitFor(() -> list(activity).getChildCount() == 2);
    }

    @Test
    public void toggleSwitchesItemLayoutAndIsRemembered() throws Exception {
        ExamsListActivity activity = startWithTwoExams();
        View description = list(activity).getChildAt(0).findViewById(R.id.item_exam_description);
        assertEquals(View.VISIBLE, description.getVisibility());

        // performIdentifierAction runs the toggle item as if it had been tapped in the toolbar2
        // menu.
        activity.toolbar2.getMenu().performIdentifierAction(R.id.action_expanded_collapsed, 0);
        waitFor(() -> list(activity).getChildAt(0).findViewById(R.id.item_exam_description).getVisibility() == View.GONE);
        // Collapsed rows hide the image as well as the description.
        assertEquals(View.GONE, list(activity).getChildAt(0).findViewById(R.id.item_exam_image).getVisibility());
        // The choice is written to preferences under is_list_collapsed.
        assertTrue(ExamApp.instance.preferences.getBoolean("is_list_collapsed", false));

        // A new activity reads the stored flag and shows the list collapsed from its first layout.
        ExamsListActivity again = start();
        waitFor(() -> list(again).getChildCount() == 2);
        assertEquals(View.GONE, list(again).getChildAt(0).findViewById(R.id.item_exam_description).getVisibility());

        again.toolbar2.getMenu().performIdentifierAction(R.id.action_expanded_collapsed, 0);
        waitFor(() -> list(again).getChildAt(0).findViewById(R.id.item_exam_description).getVisibility() == View.VISIBLE);
        // Toggling again expands the rows and stores false.
        assertFalse(ExamApp.instance.isListCollapsed());
    }

    static AlertDialog backToRateDialog(ExamsListActivity activity) {
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // getLatestDialog returns the last dialog shown, and the cast holds because the rate
        // prompt is an AlertDialog.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void backOnListPageOpensRateDialog() {
        // "next time": the app closes, the dialog comes back next time
        ExamsListActivity activity = start();
        AlertDialog dialog = backToRateDialog(activity);
        assertEquals(activity.getString(R.string.rate_us), shadowOf(dialog).getTitle().toString());
        // The negative button closes the dialog and finishes the activity.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertFalse(dialog.isShowing());

        // "rate": the store page opens
        activity = start();
        // The positive button starts an ACTION_VIEW intent for the market details URI of this
        // package, then finishes the activity.
        backToRateDialog(activity).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent market = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=" + activity.getPackageName(), market.getData().toString());
        assertTrue(activity.isFinishing());

        // "never": the dialog does not come back, back just leaves
        ExamApp.instance.preferences.edit().putBoolean("show_rate_dialog", true).commit();
        activity = start();
        // The neutral button finishes the activity and stores false under show_rate_dialog, which
        // was set to true just before this round.
        backToRateDialog(activity).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertFalse(ExamApp.instance.preferences.getBoolean("show_rate_dialog", true));

        // Clearing earlier dialogs makes the null check below see only what this new activity
        // shows.
        ShadowDialog.reset();
        activity = start();
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // With show_rate_dialog false, back finishes the activity at once without showing a
        // dialog.
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(activity.isFinishing());
    }
}
