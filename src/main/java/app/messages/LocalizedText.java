/*
 * A text that can produce its string for a requested locale.
 */
package app.messages;

import java.io.Serializable;
import java.util.Locale;

public interface LocalizedText extends Serializable {
    String getLocalizedString(Locale locale);
}
