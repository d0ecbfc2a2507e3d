package app.sensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.renderscript.Matrix3f;
import android.util.Log;

import androidx.annotation.NonNull;

import app.fusion.FusionState;
import app.listener.OrientationListeners;
import app.math.Quaternion;
import app.orientation.OrientationProvider;

import java.util.Arrays;

/**
 * Fuses accelerometer, magnetic and gyroscope readings into an orientation and hands the same
 * array to every listener.
 */
public class SensorOrientationTracker implements OrientationProvider {
  public final SensorManager sensorManager;
  public final SensorFusionListener sensorListener;
  public final OrientationListeners listeners;
  public FusionState fusionState;


  /**
   * A startTime of 0 means no orientation has been sent yet. The first send sets it from
   * System.nanoTime.
   */
  public long startTime = 0L;
  public int sampleCount = 0;

  public float[] magneticValues = new float[3];
  public float[] accelerometerValues = new float[3];
  public float[] gyroValues = new float[3];
  // Fused euler angles in [0..2], update rate in samples per second in [3].
  public float[] orientation = new float[4];

  public SensorOrientationTracker(@NonNull Context context) {
    sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    sensorListener = new SensorFusionListener();
    listeners = new OrientationListeners();
    fusionState = new FusionState();
  }



  public class SensorFusionListener implements SensorEventListener {

    public boolean hasAccelerometer = false;
    public boolean hasMagnetic = false;

    // Accelerometer and magnetic field values give the base orientation,
    // gyroscope values then update the fused orientation, which is sent to the listeners.
    @Override
    public void onSensorChanged(SensorEvent event) {
      // Step 1: First, let's get the direction from the accelerometer and magnetic field.
      if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
        System.arraycopy(event.values, 0, accelerometerValues, 0, accelerometerValues.length);
        // The base orientation needs both flags. They stay true once set, so a later attempt uses
        // the latest stored readings.
        hasAccelerometer = true;
      } else if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
        System.arraycopy(event.values, 0, magneticValues, 0, magneticValues.length);
        hasMagnetic = true;
      } else if (event.sensor.getType() == Sensor.TYPE_GYROSCOPE) {
        // Step 2: Get the angular velocity from the gyroscope to update the filter.
        System.arraycopy(event.values, 0, gyroValues, 0, gyroValues.length);
        FusionState fusionState = SensorOrientationTracker.this.fusionState;
        if (fusionState.fusedQuaternion == null) {
          // We need to compute and save the base orientation.
          if (!hasAccelerometer || !hasMagnetic) {
            // We can't complete computing the base orientation,
            // so we need to get accelerometer and magnetic field values.
            return;
          }

          float[] R = new float[9];
          // getRotationMatrix returns false when the readings give no rotation, for example in
          // free fall. The base then stays unset and the next gyroscope event tries again.
          if (SensorManager.getRotationMatrix(R, null, accelerometerValues, magneticValues)) {
            Matrix3f matrix = new Matrix3f(R);
            // Convert the rotation matrix to a quaternion
            double w = Math.sqrt(1.0 + matrix.get(0, 0) + matrix.get(1, 1) + matrix.get(2, 2)) / 2.0;
            // For the identity matrix, w = sqrt(1 + 3) / 2 = 1 and the three differences are 0,
            // giving (1, 0, 0, 0).
            double x = (matrix.get(2, 1) - matrix.get(1, 2)) / (4.0 * w);
            double y = (matrix.get(0, 2) - matrix.get(2, 0)) / (4.0 * w);
            double z = (matrix.get(1, 0) - matrix.get(0, 1)) / (4.0 * w);
            fusionState.fusedQuaternion = new Quaternion(w, x, y, z);
          }

          // Nothing is sent to the listeners until a base orientation exists.
          return;
        } else {
          // Step 3: Calculate the fused orientation from the gyroscope rotation.
          float dT;
          float omegaMagnitude;

          // This is the field itself, so the in-place division below changes the stored reading
          // until the next gyroscope event overwrites it.
          float[] gyroValues = SensorOrientationTracker.this.gyroValues;

          long timestamp = event.timestamp;
          Quaternion fusionQuaternion = fusionState.fusedQuaternion;
          if (fusionQuaternion == null) {
            throw new IllegalStateException("You must call setBaseOrientation() before calling calculateFusedOrientation()!");
          }
          // The first gyroscope event after the base only records its timestamp, since there is no
          // interval to integrate yet.
          if (fusionState.lastTimestamp != 0) {
            // Timestamps are in nanoseconds, so events 20,000,000 ns apart give dT = 0.02 s.
            dT = (timestamp - fusionState.lastTimestamp) * 1e-9f;
            omegaMagnitude = (float) Math.sqrt(Math.pow(gyroValues[0],2) + Math.pow(gyroValues[1],2) + Math.pow(gyroValues[2],2));
            // Below the threshold the axis stays unnormalized. Theta is then near 0, so sin is
            // near 0 and the step is almost the identity.
            if (omegaMagnitude > 1e-9f) {
              // Normalize the rotation vector if it's big enough to get the axis
              gyroValues[0] /= omegaMagnitude;
              gyroValues[1] /= omegaMagnitude;
              gyroValues[2] /= omegaMagnitude;
            }

            // calculate rotation
            double thetaOverTwo = omegaMagnitude * dT / 2.0f;
            float sinThetaOverTwo = (float) Math.sin(thetaOverTwo);
            float cosThetaOverTwo = (float) Math.cos(thetaOverTwo);
            double[] quaternion = {gyroValues[0] * sinThetaOverTwo,
                    gyroValues[1] * sinThetaOverTwo,
                    gyroValues[2] * sinThetaOverTwo,
                    cosThetaOverTwo};

            // update fusion
            Quaternion deltaRotationQuaternion = new Quaternion(quaternion[3], Arrays.copyOfRange(quaternion, 0, 3));

            double fusionW = fusionQuaternion.w;
            double fusionX = fusionQuaternion.x;
            double fusionY = fusionQuaternion.y;
            double fusionZ = fusionQuaternion.z;

            double deltaW = deltaRotationQuaternion.w;
            double deltaX = deltaRotationQuaternion.x;
            double deltaY = deltaRotationQuaternion.y;
            double deltaZ = deltaRotationQuaternion.z;

            // Hamilton product fused * delta, which applies the gyroscope step on the right, in
            // the device frame. Swapping the factors would apply it in the reference frame
            // instead.
            double resultW = fusionW * deltaW - fusionX * deltaX - fusionY * deltaY - fusionZ * deltaZ;
            double resultX = fusionW * deltaX + fusionX * deltaW + fusionY * deltaZ - fusionZ * deltaY;
            double resultY = fusionW * deltaY - fusionX * deltaZ + fusionY * deltaW + fusionZ * deltaX;
            double resultZ = fusionW * deltaZ + fusionX * deltaY - fusionY * deltaX + fusionZ * deltaW;

            fusionState.fusedQuaternion = new Quaternion(resultW,resultX,resultY,resultZ);



            // Convert quaternion to euler angles
            if (resultW * resultX + resultY * resultZ > 0.499) { // singularity at north pole
              double heading = 2 * Math.atan2(resultY, resultW);
              final double bank = 0;
              Log.e("a", "singularity at north pole");
              fusionState.fusedOrientation = new float[] { (float) heading, (float) -(Math.PI / 2), (float) bank };
            } else if (resultW * resultX + resultY * resultZ < -0.499) { // singularity at south pole
              double heading = -2 * Math.atan2(resultY, resultW);
              final double bank = 0;
              Log.e("a", "singularity at south pole");
              fusionState.fusedOrientation = new float[] { (float) heading, (float) (Math.PI / 2), (float) bank };
            } else {
              double sqx = resultX * resultX;
              double sqy = resultY * resultY;
              double sqz = resultZ * resultZ;
              double heading = Math.atan2(2 * resultZ * resultW - 2 * resultY * resultX, 1 - 2 * sqz - 2 * sqx);
              double attitude = Math.asin(2 * (resultX * resultW + resultY * resultZ));
              double bank = Math.atan2(2 * resultY * resultW - 2 * resultZ * resultX, 1 - 2 * sqy - 2 * sqx);
              fusionState.fusedOrientation = new float[] { (float) -heading, (float) -attitude, (float) -bank };
            }
          }
          fusionState.lastTimestamp = timestamp;
        }

        // The orientations have been calculated, so send it to our listeners.
        float[] fusedOrientation = SensorOrientationTracker.this.fusionState.fusedOrientation;
        // Only as many values as fusedOrientation holds are copied. With three angles, index 3
        // stays free for the rate.
        System.arraycopy(fusedOrientation, 0, orientation, 0, fusedOrientation.length);

        if (startTime == 0f) {
          startTime = System.nanoTime();
        }

        long now = System.nanoTime();
        float timeSpan = (now - startTime) / 1e9f;
        // The count is read before it is incremented. For example, 100 earlier samples over 2 s
        // give 50 per second. With no time passed yet, the rate is 0.
        orientation[3] = timeSpan > 0 ? sampleCount / timeSpan : 0f;
        sampleCount++;

        OrientationListeners localListeners = listeners;
        float[] sendOrientation = orientation;
        // Every listener gets the same array, which the next sample overwrites.
        for (int i = 0; i < localListeners.listeners.size(); i++) {
          localListeners.listeners.get(i).onOrientationChanged(sendOrientation);
        }

      }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {}
  }
}
