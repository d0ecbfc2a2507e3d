/*
 * Holds the mutable state that one gyroscope fusion pass carries to the next.
 */
package app.fusion;

import app.math.Quaternion;

/**
 * State of the gyroscope fusion: the fused rotation, the time of the last gyroscope event and the
 * last fused euler angles.
 */
public class FusionState {
    // Null until a base orientation from the accelerometer and magnetic field is set.
    public Quaternion fusedQuaternion;
    public long lastTimestamp;
    /**
     * Allocated once with three slots, all 0 until a fused result is stored.
     */
    public float[] fusedOrientation = new float[3];
}
