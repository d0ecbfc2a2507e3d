package measurement;

import android.graphics.PointF;

import app.exam.ExamPoint;

/**
 * A pin on the exam photo, in image coordinates.
 */
public class MeasurementPoint extends PointF {
    public boolean hidden;
    /** The exam point this pin marks. */
    public ExamPoint examPoint;

    public MeasurementPoint(float x, float y) {
        super(x, y);
    }
}
