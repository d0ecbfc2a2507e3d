/*
 * Converts a Uri to and from its stored string and draws a rounded corner into a ShapePath; kind
 * is only kept for callers to read.
 */
package app.callbacks;

import android.net.Uri;

import app.shape.ShapePath;

/**
 * Shared by two call sites; the constructor fixes the kind: 0 is the rounded corner treatment of
 * a shape, 5 the Room type converter between a Uri and its string column.
 */
public class ConverterCache {
    public final int kind;

    public ConverterCache(int kind) {
        this.kind = kind;
    }

    public String toColumn(Uri uri) {
        // Null maps to null in both directions, so an absent Uri stays a null column.
        return uri == null ? null : uri.toString();
    }

    public Uri fromColumn(String value) {
        return value == null ? null : Uri.parse(value);
    }

    /** Kind 0: a rounded corner of the given size around the origin, sweeping the given angle. */
    public void getCornerPath(ShapePath shapePath, float angle, float interpolation, float size) {
        // Example: size 8 at interpolation 0.5 gives radius 4, so the arc's box spans 0 to 8.
        float radius = size * interpolation;
        shapePath.reset(0, radius, 180, 180 - angle);
        shapePath.addArc(0, 0, 2 * radius, 2 * radius, 180, angle);
    }
}
