package converters;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import app.exam.ExamMeasurement;
import app.exam.ExamPoint;
import measurement.MeasurementEntry;
import measurement.MeasurementPoint;

/**
 * Room type converter for the pins of each measurement, stored as JSON: {"PUPIL_DISTANCE":[[x,y,hidden,point],...]}.
 */
public class MeasurementsConverter {
    public String toColumn(Map<ExamMeasurement, MeasurementEntry> measurements) {
        if (measurements == null) return null;
        try {
            JSONObject json = new JSONObject();
            for (Map.Entry<ExamMeasurement, MeasurementEntry> entry : measurements.entrySet()) {
                JSONArray points = new JSONArray();
                for (MeasurementPoint point : entry.getValue().getPoints()) {
                    points.put(new JSONArray().put(point.x).put(point.y).put(point.hidden)
                            .put(point.examPoint == null ? "" : point.examPoint.name()));
                }
                json.put(entry.getKey().name(), points);
            }
            return json.toString();
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public Map<ExamMeasurement, MeasurementEntry> fromColumn(String value) {
        Map<ExamMeasurement, MeasurementEntry> measurements = new HashMap<>();
        if (value == null) return measurements;
        try {
            JSONObject json = new JSONObject(value);
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                MeasurementEntry entry = new MeasurementEntry(ExamMeasurement.valueOf(key));
                JSONArray points = json.getJSONArray(key);
                for (int i = 0; i < points.length(); i++) {
                    JSONArray p = points.getJSONArray(i);
                    MeasurementPoint point = new MeasurementPoint((float) p.getDouble(0), (float) p.getDouble(1));
                    point.hidden = p.optBoolean(2);
                    String name = p.optString(3, "");
                    point.examPoint = name.isEmpty() ? null : ExamPoint.valueOf(name);
                    entry.getPoints().add(point);
                }
                measurements.put(entry.measurement, entry);
            }
            return measurements;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
