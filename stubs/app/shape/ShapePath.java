// Stand-in for the material library's ShapePath: line and arc operations in a local frame, replayed through a matrix.
package app.shape;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

public class ShapePath {
    public float startX;
    public float startY;
    public float endX;
    public float endY;
    /** Direction, in degrees clockwise from +x, that the shadow faces at the end of the path. */
    public float endShadowAngle;
    public float currentShadowAngle;
    public final List<PathOperation> operations = new ArrayList<>();
    /** The operations a shadow is cast along: every drawn segment. */
    public final List<PathOperation> shadowOperations = new ArrayList<>();

    public ShapePath() {
        reset(0, 0, 270, 0);
    }

    /** Empties the path and starts it at (startX, startY) with the shadow turning from shadowStartAngle by shadowSweepAngle. */
    public void reset(float startX, float startY, float shadowStartAngle, float shadowSweepAngle) {
        this.startX = this.endX = startX;
        this.startY = this.endY = startY;
        currentShadowAngle = shadowStartAngle;
        endShadowAngle = (shadowStartAngle + shadowSweepAngle) % 360;
        operations.clear();
        shadowOperations.clear();
    }

    public void lineTo(float x, float y) {
        // Leaves currentShadowAngle unchanged; material's lineTo also turns the shadow to face the
        // new segment and adds a connecting shadow arc when one is needed.
        add(new LineOperation(x, y));
        endX = x;
        endY = y;
    }

    /** Adds an arc of the oval in the given bounds, joined to the current end by a line. */
    public void addArc(float left, float top, float right, float bottom, float startAngle, float sweepAngle) {
        add(new ArcOperation(new RectF(left, top, right, bottom), startAngle, sweepAngle));
        double end = Math.toRadians(startAngle + sweepAngle);
        endX = (left + right) / 2 + (right - left) / 2 * (float) Math.cos(end);
        endY = (top + bottom) / 2 + (bottom - top) / 2 * (float) Math.sin(end);
    }

    /** Turns the shadow to the given angle at the end point; the outline gains no segment. */
    public void addConnectingShadow(float angle) {
        // Only records the angle; material's addConnectingShadowIfNecessary also adds a shadow arc
        // from the old angle when the turn is at most 180 degrees.
        currentShadowAngle = angle;
    }

    /** Appends the operations, placed by transform, to path, continuing its current contour. */
    public void applyToPath(Matrix transform, Path path) {
        for (PathOperation operation : operations) {
            operation.applyToPath(transform, path);
        }
    }

    private void add(PathOperation operation) {
        operations.add(operation);
        shadowOperations.add(operation);
    }

    public abstract static class PathOperation {
        public abstract void applyToPath(Matrix transform, Path path);
    }

    static final class LineOperation extends PathOperation {
        final float x;
        final float y;

        LineOperation(float x, float y) {
            this.x = x;
            this.y = y;
        }

        @Override
        public void applyToPath(Matrix transform, Path path) {
            float[] point = {x, y};
            transform.mapPoints(point);
            path.lineTo(point[0], point[1]);
        }
    }

    static final class ArcOperation extends PathOperation {
        final RectF oval;
        final float startAngle;
        final float sweepAngle;

        ArcOperation(RectF oval, float startAngle, float sweepAngle) {
            this.oval = oval;
            this.startAngle = startAngle;
            this.sweepAngle = sweepAngle;
        }

        @Override
        public void applyToPath(Matrix transform, Path path) {
            // The arc is added in the local frame: the path is moved into it and back again.
            Matrix inverse = new Matrix();
            if (!transform.invert(inverse)) {
                return;
            }
            path.transform(inverse);
            path.arcTo(oval, startAngle, sweepAngle, false);
            path.transform(transform);
        }
    }
}
