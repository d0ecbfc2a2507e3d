package app.callbacks;

import android.net.Uri;

/**
 * Room type converter between a Uri and its string column.
 */
public class ConverterCache {
    public final int kind;

    public ConverterCache(int kind) {
        this.kind = kind;
    }

    public String toColumn(Uri uri) {
        return uri == null ? null : uri.toString();
    }

    public Uri fromColumn(String value) {
        return value == null ? null : Uri.parse(value);
    }
}
