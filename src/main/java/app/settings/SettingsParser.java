package app.settings;

import com.google.firebase.crashlytics.internal.common.CurrentTimeProvider;
import com.google.firebase.crashlytics.internal.settings.model.SettingsData;

import org.json.JSONException;
import org.json.JSONObject;

/** A JSON parser that can parse settings data from a given JSONObject. */
public interface SettingsParser {

  /**
   * Parses {@link SettingsData} from the given {@link JSONObject}.
   */
  SettingsData parseSettings(CurrentTimeProvider currentTimeProvider, JSONObject json)
      throws JSONException;
}
