// Stand-in for the material library's snapshot of a shape path's shadow operations, placed by a copied matrix.
package app.shape;

import android.graphics.Matrix;
import android.graphics.Path;

import java.util.ArrayList;

public class PathSnapshot extends ShapePath.PathOperation {
    public final ShapePath shapePath;
    public final ArrayList<ShapePath.PathOperation> operations;
    public final Matrix matrix;

    public PathSnapshot(ShapePath shapePath, ArrayList<ShapePath.PathOperation> operations, Matrix matrix) {
        this.shapePath = shapePath;
        this.operations = operations;
        // The builder reuses its matrices, so the snapshot keeps its own copy.
        this.matrix = new Matrix(matrix);
    }

    @Override
    public void applyToPath(Matrix transform, Path path) {
        Matrix combined = new Matrix(transform);
        combined.preConcat(matrix);
        for (ShapePath.PathOperation operation : operations) {
            operation.applyToPath(combined, path);
        }
    }
}
