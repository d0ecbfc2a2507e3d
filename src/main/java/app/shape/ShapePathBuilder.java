/*
 * Builds a closed outline inside a rectangle from a ShapeAppearanceModel, with four corners placed
 * clockwise from the top right, each followed by the edge that runs to the next corner. A first
 * pass asks each corner shape for its path and computes two transforms per corner: one moves the
 * corner onto its rectangle corner, and one places the following edge at the corner's end point. A
 * second pass walks the corners in order, appends each corner, then sizes and appends its edge.
 * Edges that overlap a corner go into a separate path that is merged at the end. When a listener
 * is given, corner and edge shadow operations are also copied into its owner's arrays.
 */
package app.shape;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import app.callbacks.ConverterCache;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Objects;

/**
 * Builds a sequence of the corner paths and edge paths for a given
 * ShapeAppearanceModel.
 */
public class ShapePathBuilder {

    /**
     * Scratch state that every buildPath call reuses and overwrites. Index i is the corner: 0 top
     * right, 1 bottom right, 2 bottom left, 3 top left.
     */
    public final ShapePath[] cornerPaths = new ShapePath[4];
    public final Matrix[] cornerTransforms = new Matrix[4];
    public final Matrix[] edgeTransforms = new Matrix[4];
    public final PointF tempPoint = new PointF();
    public final Path edgePath = new Path();
    public final Path cornerClipPath = new Path();
    public final ShapePath edgeShape = new ShapePath();
    /**
     * Two-element point buffers for Matrix.mapPoints, which maps them in place.
     */
    public final float[] tempPointsA = new float[2];
    public final float[] tempPointsB = new float[2];
    /**
     * When false, edges are always appended to the main path with no overlap test.
     */
    public boolean shapeClipEnabled = true;

    public ShapePathBuilder() {
        for (int i = 0; i < 4; i++) {
            cornerPaths[i] = new ShapePath();
            cornerTransforms[i] = new Matrix();
            edgeTransforms[i] = new Matrix();
        }
    }

    /**
     * Path.op replaces the contents of path with its intersection with the transformed corner, so
     * this test changes the caller's path.
     */
    public final boolean intersectsCorner(Path path, int cornerIndex) {
        // Create the transformed corner path
        final Path cornerPath = new Path();
        cornerPaths[cornerIndex].applyToPath(
                cornerTransforms[cornerIndex], cornerPath);

        // Find the intersection of the edge and the corner and check if the
        // intersection has any area
        RectF bounds = new RectF();
        path.computeBounds(bounds, true);
        cornerPath.computeBounds(bounds, true);

        path.op(cornerPath, Path.Op.INTERSECT);
        path.computeBounds(bounds, true);

        return !bounds.isEmpty()
                || bounds.width() > 1 && bounds.height() > 1;
    }

    public interface PathListener {
    }

    /**
     * The result is written into path, which is cleared first. pathListener, when not null, must
     * be a ClipPathListener, or the casts below throw ClassCastException.
     */
    public void buildPath(ShapeAppearanceModel shapeAppearanceModel, float interpolation, RectF bounds,
                          PathListener pathListener, Path path
                                       ) {
        final Path path2 = path;
        path.rewind();
        edgePath.rewind();
        cornerClipPath.rewind();
        // cornerClipPath is the full bounds rectangle, used in the DIFFERENCE step for overlapping
        // edges.
        cornerClipPath.addRect(bounds, Path.Direction.CW);

        CornerTreatment cornerTreatment;
        ConverterCache cornerShape;
        for (int i = 0; i < 4; i++) {
            switch (i) {
                case 1:
                    cornerTreatment = shapeAppearanceModel.bottomRightCornerSize;
                    cornerShape = shapeAppearanceModel.bottomRightCorner;
                    break;
                case 2:
                    cornerTreatment = shapeAppearanceModel.bottomLeftCornerSize;
                    cornerShape = shapeAppearanceModel.bottomLeftCorner;

                    break;
                case 3:
                    cornerTreatment = shapeAppearanceModel.topLeftCornerSize;
                    cornerShape = shapeAppearanceModel.topLeftCorner;
                    break;
                default:
                    cornerTreatment = shapeAppearanceModel.topRightCornerSize;
                    cornerShape = shapeAppearanceModel.topRightCorner;
                    break;
            }

            // Fails fast with a NullPointerException if the model has no shape for this corner.
            Objects.requireNonNull(cornerShape);

            // The corner path is built in its own frame with a 90 degree angle, and its size comes
            // from the corner size object applied to the bounds.
            cornerShape.getCornerPath(cornerPaths[i], 90.0F, interpolation, cornerTreatment.getSize(bounds));
            // Each corner is turned a further quarter turn: 90, 180, 270 and 360 degrees for
            // corners 0 to 3.
            int lastRotation = (i + 1) * 90;

            cornerTransforms[i].reset();

            switch (i) {
                case 1:
                    // Bottom right corner
                    tempPoint.set(bounds.right, bounds.bottom);
                    break;
                case 2:
                    // Bottom left corner
                    tempPoint.set(bounds.left, bounds.bottom);
                    break;
                case 3:
                    // Top left corner
                    tempPoint.set(bounds.left, bounds.top);
                    break;
                // Top right corner
                default:
                    tempPoint.set(bounds.right, bounds.top);
                    break;
            }

            // Translate followed by preRotate rotates points about the corner's own origin first
            // and then moves them onto the rectangle corner.
            cornerTransforms[i].setTranslate(tempPoint.x, tempPoint.y);

            cornerTransforms[i].preRotate(lastRotation);

            // Calculate the transformed position of the corner end point
            tempPointsA[0] = cornerPaths[i].endX;
            tempPointsA[1] = cornerPaths[i].endY;
            cornerTransforms[i].mapPoints(tempPointsA);

            // Corner path rotation to be applied to edge
            edgeTransforms[i].reset();
            // The edge frame starts at the mapped end point of the corner and uses the same
            // rotation as the corner.
            edgeTransforms[i].setTranslate(tempPointsA[0], tempPointsA[1]);
            edgeTransforms[i].preRotate(lastRotation);

            // tempPointsA holds the corner path's end points
        }

        // Construct a single path for all corners and edges
        int lastIndex;
        for (int i = 0; i < 4; i++) {
            // Store start position for later
            tempPointsA[0] = cornerPaths[i].startX;
            tempPointsA[1] = cornerPaths[i].startY;
            cornerTransforms[i].mapPoints(tempPointsA);

            // Move the first point, otherwise connect edges
            if (i == 0) {
                path2.moveTo(tempPointsA[0], tempPointsA[1]);
            } else {
                path2.lineTo(tempPointsA[0], tempPointsA[1]);
            }

            cornerPaths[i].applyToPath(cornerTransforms[i], path2);

            // Add corner shadow information.
            if (pathListener != null) {
                ShapePath p = cornerPaths[i];
                Matrix m = cornerTransforms[i];
                // Bits 0 to 3 of shadowOpFlags belong to the corners, and each is cleared as its
                // corner snapshot is stored.
                ClipPathListener clipPathListener = (ClipPathListener) pathListener;
                BitSet resetBits = clipPathListener.owner.shadowOpFlags;
                Objects.requireNonNull(p);
                resetBits.set(i, false);
                ShapePath.PathOperation[] shapePathOperations = clipPathListener.owner.cornerOperations;
                p.addConnectingShadow(p.endShadowAngle);
                // The operations list is copied so that the snapshot is unaffected when this
                // reused ShapePath is rebuilt on a later call.
                shapePathOperations[i] = new PathSnapshot(p, new ArrayList<>(p.shadowOperations), m);
            }

            // Calculate end points for the corner to apply an edge
            lastIndex = (i + 1) % 4;

            // Store the start point for next iteration
            tempPointsA[0] = cornerPaths[i].endX;
            tempPointsA[1] = cornerPaths[i].endY;
            cornerTransforms[i].mapPoints(tempPointsA);

            // And get the next corners start
            tempPointsB[0] = cornerPaths[lastIndex].startX;
            tempPointsB[1] = cornerPaths[lastIndex].startY;
            cornerTransforms[lastIndex].mapPoints(tempPointsB);

            // Calculate the size of the edge to add
            float edgeWidth =
                    Math.max((float) Math.hypot(tempPointsA[0] - tempPointsB[0],
                            tempPointsA[1] - tempPointsB[1]
                                      ) - 0.001f, 0.0f);
            float edgeHeightInterpolation;
            tempPointsA[0] = cornerPaths[i].endX;
            tempPointsA[1] = cornerPaths[i].endY;
            cornerTransforms[i].mapPoints(tempPointsA);
            // For the bottom and top edges (1 and 3), this is the horizontal distance from the
            // centre to the corner end; for the others it is the vertical distance. With bounds 0
            // to 100 wide, centerX is 50, so an end at x = 90 gives 40.
            if (i == 1 || i == 3) {
                edgeHeightInterpolation = Math.abs(bounds.centerX() - tempPointsA[0]);
            } else {
                edgeHeightInterpolation = Math.abs(bounds.centerY() - tempPointsA[1]);
            }

            // Calculate Edge
            edgeShape.reset(0, 0, 270, 0);

            (i == 1 ? shapeAppearanceModel.bottomEdge
                    : i == 2 ? shapeAppearanceModel.leftEdge
                    : i == 3 ? shapeAppearanceModel.topEdge
                    : shapeAppearanceModel.rightEdge)
                    .getEdgePath(edgeWidth, edgeHeightInterpolation, interpolation, edgeShape);

            Path cornerPath = new Path();
            edgeShape.applyToPath(edgeTransforms[i], cornerPath);

            // Apply clip when edge overlaps a rounded corner and cuts through the
            // path.
            Path edgeShapePath = path2;
            // An edge that overlaps this corner or the next is drawn into edgePath instead of
            // continuing the main outline. It begins with a moveTo at the edge's own transformed
            // start.
            if (shapeClipEnabled && (intersectsCorner(cornerPath, i) || intersectsCorner(
                    cornerPath, lastIndex))) {
                cornerPath.op(cornerPath, cornerClipPath, Path.Op.DIFFERENCE);

                // Edge start, transformed and stored in tempPointsA
                tempPointsA[0] = edgeShape.startX;
                tempPointsA[1] = edgeShape.startY;
                edgeTransforms[i].mapPoints(tempPointsA);
                edgePath.moveTo(tempPointsA[0], tempPointsA[1]);
                edgeShapePath = edgePath;
            }

            edgeShape.applyToPath(edgeTransforms[i], edgeShapePath);

            // Add edge shadow information.
            if (pathListener != null) {
                ShapePath p = edgeShape;
                Matrix m = edgeTransforms[i];

                ClipPathListener clipPathListener = (ClipPathListener) pathListener;
                BitSet resetBits = clipPathListener.owner.shadowOpFlags;
                Objects.requireNonNull(p);
                // Edge flags occupy bits 4 to 7, four above the matching corner bits.
                resetBits.set(i + 4, false);
                ShapePath.PathOperation[] shapePathOperations = clipPathListener.owner.edgeOperations;
                p.addConnectingShadow(p.endShadowAngle);
                // edgeShape is reset for the next edge, which is why its operations list is copied
                // here.
                shapePathOperations[i] = new PathSnapshot(p, new ArrayList<>(p.shadowOperations), m);
            }
        }

        path.close();
        edgePath.close();

        // Overlapping edges collected in edgePath are merged into the outline by union. If no edge
        // overlapped, the outline is left as built.
        if (!edgePath.isEmpty()) {
            path2.op(edgePath, Path.Op.UNION);
        }
    }
}
