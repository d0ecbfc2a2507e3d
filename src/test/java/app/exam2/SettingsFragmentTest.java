/*
 * Tests the settings page, which the tests reach as the list activity's third pager item, and the
 * subscription dialog opened from it. installStore makes the billing client's bind reach an
 * InAppBillingService instance. The static products and purchases on that class are set per test
 * and cleared after each one. settle pumps the main looper between steps so the billing client's
 * posted results arrive. The tests cover the free exam count, prices, purchase outcomes, the full
 * access flag and the settings rows.
 */
package app.exam2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.vending.billing.BuyActivity;
import com.android.vending.billing.InAppBillingService;
import com.google.android.gms.internal.play_billing.zzai;
import com.js.mini.ExamApp;
import com.js.mini.eyeexamapp.ExamsListActivity;
import com.js.mini.eyeexamapp.R;
import com.js.mini.eyeexamapp.SelectMeasurementsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.listeners.PurchaseQueryListener;
import app.task.BillingClientImpl;
import app.task.PinViewFragment;

/** The settings page and the subscription screen, from the app's start, against the billing stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class SettingsFragmentTest {

    @After
    public void clearStore() {
        // The service's products and purchases are static, so without this they would leak into
        // the next test.
        InAppBillingService.clear();
    }

    /** Lets the store's billing service answer the app's bind, as the Play Store would. */
    private static void installStore() {
        Application app = RuntimeEnvironment.getApplication();
        String name = InAppBillingService.class.getName();
        // The resolve info answers the package manager's query for the bind intent. Its package
        // and class must match the component given to bindService below, or the bind would not
        // reach this service.
        ResolveInfo info = new ResolveInfo();
        info.serviceInfo = new ServiceInfo();
        info.serviceInfo.packageName = "com.android.vending";
        info.serviceInfo.name = name;
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending"), info);
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName("com.android.vending", name), new InAppBillingService(app));
    }

    /** Idles the main looper while the billing client's background calls post their results. */
    private static void settle() throws InterruptedException {
        // This always waits 40 rounds, about 400 ms of real time, and checks no condition. A
        // result posted later than that is missed, and the next assertion fails.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private static ActivityController<ExamsListActivity> startOnSettings() throws InterruptedException {
        ActivityController<ExamsListActivity> controller = Robolectric.buildActivity(ExamsListActivity.class).setup();
        settle();
        // The page is switched without smooth scrolling, and pages are created lazily, so the
        // settle afterwards lets the settings page bind.
        controller.get().pager.setCurrentItem(2, false);
        settle();
        return controller;
    }

    private static SubscriptionFragment openSubscriptions(ExamsListActivity activity) throws InterruptedException {
        activity.findViewById(R.id.premium_button).performClick();
        settle();
        // The cast fails if the premium button opened a dialog of another type.
        return (SubscriptionFragment) activity.settingsFragment.getDialogFragment();
    }

    private static String text(ExamsListActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void examsLeftCountDownAfterAnExamIsCreated() throws Exception {
        ActivityController<ExamsListActivity> controller = startOnSettings();
        // A fresh test application starts at two; at one the text switches to its singular form.
        assertEquals("2 free examinations left", text(controller.get(), R.id.examinations_left));

        // A new exam: its measurement screen opens over the list, a lens width and the measurements are set, start.
        controller.pause().stop();
        SelectMeasurementsActivity measurements = Robolectric.buildActivity(SelectMeasurementsActivity.class).setup().get();
        settle();
        measurements.findViewById(R.id.act_measurements_lens_width).performClick();
        settle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dlg_lens_width)).setText("50");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        // Every measurement is chosen before start, after the lens width has been set to 50 in its
        // dialog.
        measurements.selectAll.performClick();
        measurements.findViewById(R.id.act_measurements_start).performClick();
        settle();

        controller.restart().resume();
        settle();
        assertEquals("1 free examination left", text(controller.get(), R.id.examinations_left));
    }

    @Test
    public void subscriptionScreenShowsStorePricesOrTheDefaults() throws Exception {
        installStore();
        InAppBillingService.addProduct("month_1", "subs", "EUR 1.50");
        InAppBillingService.addProduct("month_12", "subs", "EUR 9.50");
        SubscriptionFragment screen = openSubscriptions(startOnSettings().get());

        assertEquals("1 month for EUR 1.50", screen.monthlyButton.getText().toString());
        // Only month_1 and month_12 are offered. The quarterly and half-yearly buttons must fall
        // back to their USD defaults, while the offered ones show the service's prices.
        assertTrue(screen.quarterlyButton.getText().toString().contains("USD 12.99"));
        assertTrue(screen.halfYearlyButton.getText().toString().contains("USD 19.99"));
        assertTrue(screen.yearlyButton.getText().toString().contains("EUR 9.50"));
    }

    @Test
    public void tapRunsTheFlowAndEndsUnpaid() throws Exception {
        installStore();
        InAppBillingService.addProduct("month_1", "subs", "EUR 1.50");
        ExamsListActivity activity = startOnSettings().get();
        SubscriptionFragment screen = openSubscriptions(activity);

        // The store refuses the buy request: no purchase screen, no access, no thanks.
        screen.monthlyButton.performClick();
        settle();
        // Nothing is started, no access is given, no purchase is stored and no toast is shown.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(ExamApp.instance.hasFullAccess());
        assertNull(activity.purchaseA);
        assertNull(ShadowToast.getTextOfLatestToast());

        // A period the store doesn't offer ends with the code's message.
        screen.quarterlyButton.performClick();
        // Checked with no settle in between, so this message is toasted during the click itself.
        assertEquals(activity.getString(R.string.error_cant_make_subscription), ShadowToast.getTextOfLatestToast());
        assertFalse(ExamApp.instance.hasFullAccess());
    }

    @Test
    public void allowedPurchaseGivesAccessThanksAndIsAcknowledged() throws Exception {
        installStore();
        InAppBillingService.addProduct("month_1", "subs", "EUR 1.50");
        InAppBillingService.allowPurchase("month_1");
        // Activities started from here on are checked against the package manager, so starting an
        // unresolvable activity fails.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ExamsListActivity activity = startOnSettings().get();
        openSubscriptions(activity).monthlyButton.performClick();
        settle();

        // The proxy starts the store's buy screen; its answer goes back to the proxy, as Android would hand it.
        ProxyBillingActivity proxy = Robolectric.buildActivity(ProxyBillingActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        BuyActivity buy = Robolectric.buildActivity(BuyActivity.class, shadowOf(proxy).getNextStartedActivity()).setup().get();
        // The buy screen's result goes back to the proxy with request code 100, the way Android
        // hands back activity results.
        shadowOf(proxy).callOnActivityResult(100, shadowOf(buy).getResultCode(), shadowOf(buy).getResultIntent());
        settle();

        assertTrue(ExamApp.instance.hasFullAccess());
        assertEquals("month_1", activity.purchaseA.getSkus().get(0));
        assertEquals(activity.getString(R.string.thanks_message), ShadowToast.getTextOfLatestToast());
        // Reads the purchase data straight from the bound service. The first entry must be marked
        // as acknowledged, so the acknowledge call reached the service.
        assertTrue(((BillingClientImpl) activity.billingClient).service.getPurchases("", "subs").getStringArrayList("INAPP_PURCHASE_DATA_LIST").get(0).contains("\"acknowledged\":true"));
    }

    @Test
    public void purchaseShowsPremiumAndMarksTheButtonAfterARestart() throws Exception {
        installStore();
        ExamsListActivity first = startOnSettings().get();
        // Without a purchase, the premium section is hidden.
        assertEquals(View.GONE, first.findViewById(R.id.premium_container).getVisibility());

        InAppBillingService.addPurchase("month_3", "subs", 1, true);
        // A second activity is started after the purchase is added, so its purchase query returns
        // it.
        ExamsListActivity activity = startOnSettings().get();

        assertTrue(ExamApp.instance.hasFullAccess());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.premium_container).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.not_premium_container).getVisibility());
        SubscriptionFragment screen = openSubscriptions(activity);
        // The bought period's button swaps its colours: white text on the primary colour.
        assertEquals(activity.getResources().getColor(android.R.color.white), screen.quarterlyButton.getCurrentTextColor());
        assertEquals(activity.getResources().getColor(R.color.colorPrimary), screen.monthlyButton.getCurrentTextColor());
    }

    @Test
    public void pendingPurchaseGivesNoAccess() throws Exception {
        installStore();
        // The arguments 4 and false describe this purchase to the service; the test expects them
        // to give no access.
        InAppBillingService.addPurchase("month_1", "subs", 4, false);
        ExamsListActivity activity = startOnSettings().get();

        assertFalse(ExamApp.instance.hasFullAccess());
        assertNull(activity.purchaseA);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.not_premium_container).getVisibility());
    }

    @Test
    public void failedPurchaseQueryWithdrawsAccess() throws Exception {
        // commit writes synchronously, so the activity already reads full access when it starts
        // and shows premium.
        ExamApp.instance.preferences.edit().putBoolean("full_access", true).commit();
        ExamsListActivity activity = startOnSettings().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.premium_container).getVisibility());

        // The listener is called directly with a SERVICE_DISCONNECTED result. The checks follow
        // with no settle, so access and the containers change within this call.
        new PurchaseQueryListener(activity).onPurchasesResult(PinViewFragment.SERVICE_DISCONNECTED, zzai.zzk());

        assertFalse(ExamApp.instance.hasFullAccess());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.not_premium_container).getVisibility());
    }

    @Test
    public void feedbackPrivacyAndLibrariesRows() throws Exception {
        ExamsListActivity activity = startOnSettings().get();

        activity.findViewById(R.id.feedback_container).performClick();
        // Feedback opens a chooser around a mailto SENDTO intent, and the privacy policy a VIEW
        // intent on an https link. The libraries row starts nothing and only toasts.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());

        activity.findViewById(R.id.privacy_policy).performClick();
        Intent privacy = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals("https", privacy.getData().getScheme());

        activity.findViewById(R.id.open_source_libraries).performClick();
        assertEquals(activity.getString(R.string.open_source_libraries), ShadowToast.getTextOfLatestToast());
    }
}
