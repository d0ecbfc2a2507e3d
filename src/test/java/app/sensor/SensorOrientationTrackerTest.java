/*
 * Drives SensorOrientationTracker by feeding events straight into its sensor listener and records
 * every orientation array it sends to its listeners. The tracker needs accelerometer and magnetic
 * field readings before it fixes a base orientation; after that, gyroscope rates over the time
 * between events turn into heading and pitch angles.
 */
package app.sensor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.hardware.Sensor;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SensorOrientationTrackerTest {

    final SensorOrientationTracker tracker = new SensorOrientationTracker(RuntimeEnvironment.getApplication());
    final List<float[]> sent = new ArrayList<>();

    void send(int type, long timeNanos, float... values) {
        tracker.sensorListener.onSensorChanged(SensorEventBuilder.newBuilder()
                .setSensor(ShadowSensor.newInstance(type)).setValues(values).setTimestamp(timeNanos).build());
    }

    /** Lays the device flat as base, then turns it at the given rate (rad/s) for one second. */
    float[] turn(float wx, float wy, float wz) {
        // Each array is cloned so every stored entry keeps the values of its own delivery.
        tracker.listeners.listeners.add(o -> sent.add(o.clone()));
        send(Sensor.TYPE_GYROSCOPE, 1_000_000_000L, 0f, 0f, 0f);
        assertNull("no base without accelerometer and magnetic field", tracker.fusionState.fusedQuaternion);
        send(Sensor.TYPE_ACCELEROMETER, 1_000_000_000L, 0f, 0f, 9.81f);
        send(Sensor.TYPE_MAGNETIC_FIELD, 1_000_000_000L, 0f, 20f, -40f);
        // With both references present, this gyroscope event sets a base quaternion with w = 1 and
        // sends nothing.
        send(Sensor.TYPE_GYROSCOPE, 1_000_000_000L, 0f, 0f, 0f);
        assertEquals(1.0, tracker.fusionState.fusedQuaternion.w, 1e-6);
        assertTrue(sent.isEmpty());
        // A zero-rate event one second later sends the first result; the next one, at rate w for
        // one second, turns the device by w radians.
        send(Sensor.TYPE_GYROSCOPE, 2_000_000_000L, 0f, 0f, 0f);
        send(Sensor.TYPE_GYROSCOPE, 3_000_000_000L, wx, wy, wz);
        assertEquals(2, sent.size());
        return sent.get(1);
    }

    @Test
    public void pitchFromRotationAboutX() {
        float[] o = turn((float) Math.toRadians(30), 0f, 0f);
        assertEquals(-30.0, Math.toDegrees(o[1]), 1e-3);
        assertEquals(0.0, o[0], 1e-5);
        assertEquals(0.0, o[2], 1e-5);
    }

    @Test
    public void headingFromRotationAboutZ() {
        float[] o = turn(0f, 0f, (float) Math.toRadians(45));
        assertEquals(-45.0, Math.toDegrees(o[0]), 1e-3);
        assertEquals(0.0, o[1], 1e-5);
    }

    @Test
    public void pitchNearVerticalIsClampedAtTheNorthPole() {
        float[] o = turn((float) Math.toRadians(89), 0f, 0f);
        // 89 degrees about x comes out as a pitch of exactly -90 degrees, with the third angle
        // exactly 0.
        assertEquals(-90.0, Math.toDegrees(o[1]), 1e-3);
        assertEquals(0.0, o[2], 0.0);
    }
}
