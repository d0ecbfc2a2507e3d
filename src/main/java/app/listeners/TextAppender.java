/*
 * Appends an integer and a suffix to the caller's StringBuilder and shows all of its accumulated
 * text in a TextView.
 */
package app.listeners;

import android.widget.TextView;

/**
 * Simple utility for int string append and display.
 */
public final class TextAppender {
    /**
     * Appends the specified int {@code value} and {@code append} string to {@code builder}
     * and displays the result in the specified {@code text}.
     *
     * @param builder the builder to append to
     * @param value int value
     * @param append string value
     * @param text the {@link TextView} that shows the builder's content
     */
    public static void appendAndShow(StringBuilder builder, Integer value, String append,
                                     TextView text) {
        // The builder is never cleared, so the text grows: "Age: " plus 30 and " y" shows "Age: 30
        // y". A null value appends "null".
        builder.append(value).append(append);
        text.setText(builder.toString());
    }
}
