package smoothing;

import java.util.ArrayDeque;

/**
 * State of the moving average over the orientation samples of the last timeWindow seconds.
 */
public class OrientationFilter {
    // Seconds of samples that the average covers.
    public float timeWindow = 0.5f;
    // 0 until the first sample arrives.
    public long startTime = 0L;
    public int sampleCount = 0;
    public final ArrayDeque<float[]> samples = new ArrayDeque<>();
    public float[] smoothed;
}
