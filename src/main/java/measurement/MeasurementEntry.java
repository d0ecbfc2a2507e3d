package measurement;

import java.util.ArrayList;
import java.util.List;

import app.exam.ExamMeasurement;

/**
 * The pins placed for one measurement.
 */
public class MeasurementEntry {
    public final ExamMeasurement measurement;
    public final List<MeasurementPoint> points = new ArrayList<>();

    public MeasurementEntry(ExamMeasurement measurement) {
        this.measurement = measurement;
    }

    public List<MeasurementPoint> getPoints() {
        return points;
    }

    /** True once every point of the measurement has a pin. */
    public boolean isMeasured() {
        return !points.isEmpty() && points.size() >= measurement.getPointList().size();
    }

    /** True when pins give the measurement a value. */
    public boolean hasValue() {
        return isMeasured();
    }
}
