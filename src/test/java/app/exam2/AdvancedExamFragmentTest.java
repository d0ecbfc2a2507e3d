package app.exam2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.js.mini.ExamApp;
import com.js.mini.eyeexamapp.ExamDetailActivity;
import com.js.mini.eyeexamapp.ExamsListActivity;
import com.js.mini.eyeexamapp.InclAngleActivity;
import com.js.mini.eyeexamapp.PantoscopicActivity;
import com.js.mini.eyeexamapp.R;
import com.js.mini.eyeexamapp.ResultCalculationActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import java.util.Date;
import java.util.function.Supplier;

import app.exam.ui.AdvancedInputDialog;
import app.model.ExamResult;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class AdvancedExamFragmentTest {

    /** ViewModelProviders.of keeps the first test's Application in a static factory; each test has its own. */
    @Before
    public void forgetEarlierApplication() throws Exception {
        PreviewFragmentTest.resetViewModelFactory();
    }

    static void waitFor(Supplier<Boolean> condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.get(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("condition not reached", condition.get());
    }

    /** Stores one exam, starts the app, taps the exam in the list and opens the detail screen it starts. */
    static ExamDetailActivity openExam() throws InterruptedException {
        ExamResult exam = new ExamResult();
        exam.examName = "Anna";
        exam.examDate = new Date();
        ExamApp.instance.repository.insert(exam);
        ExamsListActivity list = Robolectric.buildActivity(ExamsListActivity.class).setup().get();
        RecyclerView rv = list.findViewById(R.id.act_list_rv);
        waitFor(() -> rv.getChildCount() == 1);
        rv.getChildAt(0).performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(ExamDetailActivity.class.getName(), intent.getComponent().getClassName());
        ExamDetailActivity detail = Robolectric.buildActivity(ExamDetailActivity.class, intent).setup().get();
        waitFor(() -> detail.infoFragment != null && detail.infoFragment.examData != null
                && detail.advancedFragment != null && detail.advancedFragment.getView() != null);
        return detail;
    }

    static ExamResult stored(int id) throws InterruptedException {
        ExamResult[] found = new ExamResult[1];
        ExamApp.instance.repository.getExam(id).observeForever(e -> found[0] = e);
        waitFor(() -> found[0] != null);
        return found[0];
    }

    /** Starts the results screen from the detail screen's menu. */
    static ResultCalculationActivity results(ExamDetailActivity detail) throws InterruptedException {
        shadowOf(detail).clickMenuItem(R.id.menu_show_result);
        Intent intent = shadowOf(detail).getNextStartedActivity();
        ResultCalculationActivity result = Robolectric.buildActivity(ResultCalculationActivity.class, intent).setup().get();
        waitFor(() -> !"?".equals(((TextView) result.findViewById(R.id.actResultTab3ValueA)).getText().toString())
                || result.inclText.getText().length() > 0);
        return result;
    }

    static void enterInDialog(FragmentActivity activity, String text) {
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(AdvancedInputDialog.class.getSimpleName());
        assertNotNull(dialog);
        ((EditText) dialog.getView().findViewById(R.id.fraDialogAdvancedEt)).setText(text);
        dialog.getView().findViewById(R.id.fraDialogAdvancedSave).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void inclinationAngleIsEnteredShownOnAdvancedTabAndResults() throws Exception {
        ExamDetailActivity detail = openExam();
        detail.advancedFragment.getView().findViewById(R.id.btnIncl).performClick();
        Intent started = shadowOf(detail).getNextStartedActivity();
        assertEquals(InclAngleActivity.class.getName(), started.getComponent().getClassName());
        InclAngleActivity incl = Robolectric.buildActivity(InclAngleActivity.class, started).setup().get();

        incl.findViewById(R.id.act_incl_save).performClick();
        enterInDialog(incl, "");
        assertEquals(incl.getString(R.string.advanced_correct_value), ShadowToast.getTextOfLatestToast());
        assertTrue(!incl.isFinishing());

        enterInDialog(incl, "12");
        assertTrue(incl.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(incl).getResultCode());
        shadowOf(detail).receiveResult(started, Activity.RESULT_OK, shadowOf(incl).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();

        TextView shown = detail.advancedFragment.getView().findViewById(R.id.inclAngleValue);
        assertEquals("12", shown.getText().toString());
        int id = detail.infoFragment.examData.id;
        waitFor(() -> {
            try { return Integer.valueOf(12).equals(stored(id).inclinationAngle); } catch (InterruptedException e) { return false; }
        });
        ResultCalculationActivity result = results(detail);
        waitFor(() -> result.inclText.getText().toString().contains("12"));
    }

    static void send(ShadowSensorManager sensors, Sensor sensor, long timeNanos, float... values) {
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(sensor).setValues(values).setTimestamp(timeNanos).build());
    }

    @Test
    public void tiltFollowsThePitchSensorAndIsStored() throws Exception {
        ExamDetailActivity detail = openExam();
        SensorManager manager = (SensorManager) detail.getSystemService(Context.SENSOR_SERVICE);
        ShadowSensorManager sensors = shadowOf(manager);
        Sensor accel = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        Sensor magnetic = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
        Sensor gyro = ShadowSensor.newInstance(Sensor.TYPE_GYROSCOPE);
        sensors.addSensor(accel);
        sensors.addSensor(magnetic);
        sensors.addSensor(gyro);

        detail.advancedFragment.getView().findViewById(R.id.btnPantoscopic).performClick();
        Intent started = shadowOf(detail).getNextStartedActivity();
        assertEquals(PantoscopicActivity.class.getName(), started.getComponent().getClassName());
        PantoscopicActivity tilt = Robolectric.buildActivity(PantoscopicActivity.class, started).setup().get();
        assertTrue(sensors.hasListener(((app.sensor.SensorOrientationTracker) tilt.sensorTracker).sensorListener, gyro));

        // The phone lies flat (base orientation), then turns 20 degrees about its x axis in 0.5 s and is held there.
        send(sensors, accel, 1_000_000_000L, 0f, 0f, 9.81f);
        send(sensors, magnetic, 1_000_000_000L, 0f, 20f, -40f);
        send(sensors, gyro, 1_000_000_000L, 0f, 0f, 0f);
        send(sensors, gyro, 2_000_000_000L, 0f, 0f, 0f);
        send(sensors, gyro, 2_500_000_000L, (float) Math.toRadians(40), 0f, 0f);
        for (int i = 1; i <= 100; i++) send(sensors, gyro, 2_500_000_000L + i * 10_000_000L, 0f, 0f, 0f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        TextView angle = tilt.findViewById(R.id.pAngleResultTv);
        assertEquals(tilt.getString(R.string.pantoscopic_tilt) + " 20°", angle.getText().toString());

        tilt.findViewById(R.id.actPantSave).performClick();
        enterInDialog(tilt, "20");
        assertTrue(tilt.isFinishing());
        shadowOf(detail).receiveResult(started, shadowOf(tilt).getResultCode(), shadowOf(tilt).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("20", ((TextView) detail.advancedFragment.getView().findViewById(R.id.pantTiltValue)).getText().toString());
        int id = detail.infoFragment.examData.id;
        waitFor(() -> {
            try { return Integer.valueOf(20).equals(stored(id).pantoscopicTilt); } catch (InterruptedException e) { return false; }
        });
    }
}
