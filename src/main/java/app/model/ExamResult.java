package app.model;

import android.net.Uri;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import app.exam.ExamMeasurement;
import measurement.MeasurementEntry;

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
}
