/*
 * Tests the exam list from the app's start: creating exams within a free quota of two, creating
 * one with a store subscription, opening and renaming an exam, and deleting exams from the row and
 * from the detail menu. The static helpers are shared with the other exam tests. `settle` lets
 * background threads post to the main looper, and `confirm` accepts the latest dialog. `newExam`
 * walks the FAB and the measurement choice, and `storedExam` inserts a ready exam through the
 * repository. Each test starts from a reset application, and purchases in the fake billing service
 * are cleared after it.
 */
package app.exam2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.android.vending.billing.InAppBillingService;
import com.js.mini.ExamApp;
import com.js.mini.eyeexamapp.ExamDetailActivity;
import com.js.mini.eyeexamapp.ExamsListActivity;
import com.js.mini.eyeexamapp.R;
import com.js.mini.eyeexamapp.SelectMeasurementsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import app.exam.ExamMeasurement;
import app.model.ExamResult;
import measurement.MeasurementPoint;

/** The exam list's jobs from the app's start: new exam within the free quota, open, rename, delete. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class ExamListFragmentTest {

    @After
    public void clearStore() {
        // Removes any purchase added to the fake billing service, so full access cannot leak into
        // another test.
        InAppBillingService.clear();
    }

    /** Idles the main looper while the database and billing threads post their results. */
    static void settle() throws InterruptedException {
        // Forty rounds of `idle` plus a 10 ms real sleep, about 400 ms in total. `idle` runs only
        // what is due now and does not move the clock, so delayed messages need `idleFor` as in
        // `share`.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    static ExamsListActivity startList() throws InterruptedException {
        // Settles after setup, because the rows arrive after the activity is created.
        ExamsListActivity list = Robolectric.buildActivity(ExamsListActivity.class).setup().get();
        settle();
        return list;
    }

    static RecyclerView rows(ExamsListActivity list) {
        return list.findViewById(R.id.act_list_rv);
    }

    static AlertDialog confirm() throws InterruptedException {
        // Settles first so the dialog is shown; the latest dialog is assumed to be an
        // `AlertDialog` with a positive button.
        settle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Settles again so the work started by the button reaches the views before the caller
        // checks them.
        settle();
        return dialog;
    }

    /** The FAB, then the measurement choice it opens: a lens width, all measurements, start. */
    static Intent newExam(ExamsListActivity list) throws Exception {
        list.findViewById(R.id.floating_action_button).performClick();
        settle();
        Intent select = shadowOf(list).getNextStartedActivity();
        // A null result means the FAB started no screen, which is what happens once the quota is
        // used.
        if (select == null) return null;
        assertEquals(SelectMeasurementsActivity.class.getName(), select.getComponent().getClassName());
        SelectMeasurementsActivity measurements = Robolectric.buildActivity(SelectMeasurementsActivity.class, select).setup().get();
        settle();
        measurements.findViewById(R.id.act_measurements_lens_width).performClick();
        settle();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.dlg_lens_width)).setText("50");
        confirm();
        measurements.selectAll.performClick();
        measurements.findViewById(R.id.act_measurements_start).performClick();
        settle();
        // The intent that start opens, expected to be `ExamDetailActivity`.
        return shadowOf(measurements).getNextStartedActivity();
    }

    /** A stored exam with a photo and its bridge and pupil pins, as the editor leaves it. */
    static ExamResult storedExam(String name) throws Exception {
        // One PNG per name in the files directory, 200 by 100 pixels, which the exam's `Uri`
        // points to.
        File photo = new File(ExamApp.instance.getFilesDir(), name + ".png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ExamResult exam = new ExamResult();
        exam.examName = name;
        exam.examLensWidth = 50;
        exam.examImageUri = Uri.fromFile(photo);
        // A mutable list is passed; `setMeasurements` must run before `exam.measurements.get(m)`
        // below.
        List<ExamMeasurement> measurements = new ArrayList<>(Arrays.asList(ExamMeasurement.MANDATORY_DISTANCE_1,
                ExamMeasurement.MANDATORY_DISTANCE_2, ExamMeasurement.PUPIL_DISTANCE));
        exam.setMeasurements(measurements);
        // Each measurement gets two points 100 apart at y 20, with x moving 5 per measurement:
        // (10,20)-(110,20), (15,20)-(115,20) and (20,20)-(120,20).
        float x = 10;
        for (ExamMeasurement m : measurements) {
            exam.measurements.get(m).getPoints().add(new MeasurementPoint(x, 20));
            exam.measurements.get(m).getPoints().add(new MeasurementPoint(x + 100, 20));
            x += 5;
        }
        AtomicReference<ExamResult> inserted = new AtomicReference<>();
        // The callback receives the inserted exam, which is what later `stored(id)` reads refer
        // to.
        ExamApp.instance.repository.insertWithCallback(exam, inserted::set);
        // Up to 100 settle rounds; the method returns null if the insert never calls back.
        for (int i = 0; i < 100 && inserted.get() == null; i++) settle();
        return inserted.get();
    }

    static String rowName(ExamsListActivity list, int row) {
        return ((TextView) rows(list).getChildAt(row).findViewById(R.id.item_exam_name)).getText().toString();
    }

    @Before
    public void forgetEarlierApplication() throws Exception {
        new AdvancedExamFragmentTest().forgetEarlierApplication();
    }

    @Test
    public void twoFreeExamsAreCreatedAndOpenedThenAThirdIsRefused() throws Exception {
        ExamsListActivity list = startList();

        // Both free exams open the detail screen.
        Intent first = newExam(list);
        Intent second = newExam(list);
        assertEquals(ExamDetailActivity.class.getName(), first.getComponent().getClassName());
        assertEquals(ExamDetailActivity.class.getName(), second.getComponent().getClassName());
        settle();
        assertEquals(2, rows(list).getAdapter().getItemCount());
        // A new exam's row shows the default exam name.
        assertEquals(list.getString(R.string.exam_name), rowName(list, 0));

        // The third: the quota's message, no measurement screen and no new row.
        assertNull(newExam(list));
        // The refusal shows the subscribe toast, and the row count stays at two.
        assertEquals(list.getString(R.string.please_subscribe), ShadowToast.getTextOfLatestToast());
        assertEquals(2, rows(list).getAdapter().getItemCount());
    }

    @Test
    public void fullAccessFromTheStoreAllowsMoreThanTwoExams() throws Exception {
        ExamApp.instance.preferences.edit().putFloat("swps", 2f).commit();
        Application app = RuntimeEnvironment.getApplication();
        // Makes the store's billing bind intent resolve to a service in the vending package.
        ResolveInfo info = new ResolveInfo();
        info.serviceInfo = new ServiceInfo();
        info.serviceInfo.packageName = "com.android.vending";
        info.serviceInfo.name = InAppBillingService.class.getName();
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending"), info);
        // Binding to that component connects to the fake `InAppBillingService` in this process.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName("com.android.vending", info.serviceInfo.name), new InAppBillingService());
        // A subscription purchase that the fake store reports to the app.
        InAppBillingService.addPurchase("month_1", "subs", 1, true);

        ExamsListActivity list = startList();

        // With the purchase, the FAB opens the measurement choice and returns the detail intent.
        assertNotNull(newExam(list));
        settle();
        assertEquals(1, rows(list).getAdapter().getItemCount());
    }

    @Test
    public void rowOpensTheExamWhoseToolbarTitleRenamesIt() throws Exception {
        storedExam("Anna");
        ExamsListActivity list = startList();

        rows(list).getChildAt(0).performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        ActivityController<ExamDetailActivity> controller = Robolectric.buildActivity(ExamDetailActivity.class, open).setup();
        ExamDetailActivity detail = controller.get();
        settle();
        // The toolbar title is the exam's name, and the screen has four tabs.
        assertEquals("Anna", detail.getSupportActionBar().getTitle().toString());
        assertEquals(4, detail.tabLayout.getTabCount());
        assertNotNull(detail.toolbar.getMenu().findItem(R.id.menu_rename));
        assertNotNull(detail.toolbar.getMenu().findItem(R.id.menu_delete));

        // A click on the toolbar opens the rename dialog.
        detail.toolbar.performClick();
        settle();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.dlg_rename_tv)).setText("Anna B");
        confirm();
        assertEquals("Anna B", detail.getSupportActionBar().getTitle().toString());
        // Renaming leaves the free-access state unchanged.
        assertFalse(ExamApp.instance.hasFullAccess());

        // Once the detail screen is destroyed, the list row shows the new name.
        controller.pause().stop().destroy();
        settle();
        assertEquals("Anna B", rowName(list, 0));
    }

    @Test
    public void examsAreDeletedFromTheRowAndFromTheDetailMenu() throws Exception {
        storedExam("Bea");
        storedExam("Cid");
        ExamsListActivity list = startList();
        assertEquals(2, rows(list).getAdapter().getItemCount());

        // The row's delete button removes one exam after confirmation.
        rows(list).getChildAt(0).findViewById(R.id.action_delete).performClick();
        confirm();
        settle();
        assertEquals(1, rows(list).getAdapter().getItemCount());

        rows(list).getChildAt(0).performClick();
        ExamDetailActivity detail = Robolectric.buildActivity(ExamDetailActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        settle();
        // Deleting from the detail menu finishes the screen, and after settling the list holds no
        // rows.
        shadowOf(detail).clickMenuItem(R.id.menu_delete);
        settle();
        assertEquals(true, detail.isFinishing());
        settle();
        assertEquals(0, rows(list).getAdapter().getItemCount());
    }
}
