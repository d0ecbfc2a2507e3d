package converters;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import app.model.ExamOptions;

/**
 * Room type converter for the notes form, stored as a JSON object of its public fields (texts,
 * and enum choices by name).
 */
public class ManualDataConverter {
    public String toColumn(ExamOptions options) {
        if (options == null) return null;
        try {
            JSONObject json = new JSONObject();
            for (Field field : ExamOptions.class.getFields()) {
                Object value = field.get(options);
                if (value != null && !Modifier.isStatic(field.getModifiers())) {
                    json.put(field.getName(), value instanceof Enum ? ((Enum<?>) value).name() : value);
                }
            }
            return json.toString();
        } catch (JSONException | IllegalAccessException e) {
            throw new IllegalArgumentException(e);
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public ExamOptions fromColumn(String value) {
        ExamOptions options = new ExamOptions();
        if (value == null) return options;
        try {
            JSONObject json = new JSONObject(value);
            for (Field field : ExamOptions.class.getFields()) {
                if (!json.has(field.getName()) || Modifier.isStatic(field.getModifiers())) continue;
                String text = json.getString(field.getName());
                field.set(options, field.getType().isEnum() ? Enum.valueOf((Class) field.getType(), text) : text);
            }
            return options;
        } catch (JSONException | IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
