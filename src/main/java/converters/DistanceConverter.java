package converters;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import app.exam.ExamMeasurement;

/**
 * Room type converter for the values entered by hand, stored as JSON: {"PUPIL_DISTANCE":62.5}.
 */
public class DistanceConverter {
    public String toColumn(Map<ExamMeasurement, Double> values) {
        if (values == null) return null;
        try {
            JSONObject json = new JSONObject();
            for (Map.Entry<ExamMeasurement, Double> entry : values.entrySet()) {
                json.put(entry.getKey().name(), (double) entry.getValue());
            }
            return json.toString();
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public Map<ExamMeasurement, Double> fromColumn(String value) {
        Map<ExamMeasurement, Double> values = new HashMap<>();
        if (value == null) return values;
        try {
            JSONObject json = new JSONObject(value);
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                values.put(ExamMeasurement.valueOf(key), json.getDouble(key));
            }
            return values;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
