/*
 * Holds a chain of localized messages, each paired by index with the arguments for its
 * MessageFormat pattern. formatMessage joins them into one string for a given locale.
 */
package app.messages;

import java.io.Serializable;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 *
 * a whole chain/stack of messages suitable for serialization and display/localization
 *
 * the arguments are suitable insertion in MessageFormat to form a locale-specific string
 *
 */
public class LocalizedMessageChain implements Serializable {

    public List<LocalizedText> errors = new ArrayList<LocalizedText>();
    public List<Object[]> arguments = new ArrayList<>();

    public String formatMessage(Locale locale) {
        StringBuilder result = new StringBuilder();
        int size = errors.size();
        for (int i = 0, printed = 0; i < size; i++) {
            LocalizedText text = errors.get(i);
            // arguments must have at least as many entries as errors, or get throws
            // IndexOutOfBoundsException.
            Object[] args = arguments.get(i);
            MessageFormat format = new MessageFormat(text.getLocalizedString(locale), locale);
            result.append(format.format(args));
            printed++;
            // ": " goes only between entries, so two messages "A" and "B" give "A: B", and an
            // empty chain gives an empty string.
            if (printed < size) {
                result.append(": ");
            }
        }
        return result.toString();
    }

    public LocalizedMessageChain(Throwable original) {
        new HashMap<>();
    }
}
