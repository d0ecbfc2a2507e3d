package app.model;

import android.net.Uri;

import java.util.Date;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.exam.ExamMeasurement;
import measurement.MeasurementEntry;
import measurement.MeasurementPoint;

/**
 * One exam, stored as a row of entity_result.
 */
public class ExamResult {
    public int id;
    public Integer inclinationAngle;
    public Integer pantoscopicTilt;
    public Integer textResultTypeA;
    public Integer textResultTypeB;
    public Integer textResultTypeC;
    public Integer textResultTypeD;
    public String examName;
    public int examLensWidth;
    public Date examDate;
    public Uri examImageUri;
    public Uri examVertexImageUri;
    /** Pins of each measurement, stored in exam_distances. */
    public Map<ExamMeasurement, MeasurementEntry> measurements = new HashMap<>();
    /** Values entered by hand, in mm, stored in exam_manual_distances. */
    public Map<ExamMeasurement, Double> examManualDistances = new HashMap<>();
    /** The notes form, stored in additional_manual_data. */
    public ExamOptions additionalManualData = new ExamOptions();

    /** True when a value was entered by hand for the measurement. */
    public boolean hasMeasurement(ExamMeasurement measurement) {
        return examManualDistances.containsKey(measurement);
    }

    // --- EDITOR ---

    /** Replaces the steps of the exam with an empty entry for each given measurement. */
    public void setMeasurements(List<ExamMeasurement> steps) {
        measurements.clear();
        for (ExamMeasurement step : steps) {
            measurements.put(step, new MeasurementEntry(step));
        }
    }

    /** The pins placed for the measurement; empty when it is not a step of the exam. */
    public List<MeasurementPoint> pointsOf(ExamMeasurement measurement) {
        MeasurementEntry entry = measurements.get(measurement);
        return entry == null ? new ArrayList<MeasurementPoint>() : entry.getPoints();
    }

    /** Adds a pin to the measurement's entry, creating the entry when it is missing. */
    public void addPin(ExamMeasurement measurement, MeasurementPoint point) {
        MeasurementEntry entry = measurements.get(measurement);
        if (entry == null) {
            entry = new MeasurementEntry(measurement);
            measurements.put(measurement, entry);
        }
        entry.getPoints().add(point);
    }

    /** True once every point of the measurement has a pin. */
    public boolean isMeasurementComplete(ExamMeasurement measurement) {
        MeasurementEntry entry = measurements.get(measurement);
        return entry != null && entry.isMeasured();
    }

    /** True when the measurement holds any pin. */
    public boolean isFilled(ExamMeasurement measurement) {
        return !pointsOf(measurement).isEmpty();
    }

    /**
     * The centre of the bridge, halfway between the two pins of MANDATORY_DISTANCE_2, or null
     * while they are not both placed.
     */
    public MeasurementPoint getPendingPoint() {
        List<MeasurementPoint> bridge = pointsOf(ExamMeasurement.MANDATORY_DISTANCE_2);
        if (bridge.size() < 2) {
            return null;
        }
        return new MeasurementPoint((bridge.get(0).x + bridge.get(1).x) / 2, (bridge.get(0).y + bridge.get(1).y) / 2);
    }

    /** Orders measurements by their step index. */
    public class MeasurementComparator implements Comparator<ExamMeasurement> {
        @Override
        public int compare(ExamMeasurement left, ExamMeasurement right) {
            return left.getIndex() - right.getIndex();
        }
    }
}
