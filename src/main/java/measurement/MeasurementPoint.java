package measurement;

import android.graphics.PointF;

/**
 * A pin on the exam photo, in image coordinates.
 */
public class MeasurementPoint extends PointF {
    public boolean hidden;

    public MeasurementPoint(float x, float y) {
        super(x, y);
    }
}
