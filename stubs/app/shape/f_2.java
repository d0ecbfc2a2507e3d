// Stand-in for the material library's MaterialShapeDrawable (R8 name kept): strokes the model's outline.
package app.shape;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import java.util.BitSet;

/**
 * Draws only the model's outline stroke in this stub, never a fill or shadow, and draws nothing
 * while the stroke has no colour or width, unlike the material library's MaterialShapeDrawable,
 * which also paints its fill colour.
 */
public class f_2 extends Drawable implements m_2 {
    /** Drawing state; {@code a} is the shape model. */
    public static final class ShapeState {
        public ShapeAppearanceModel a;
    }

    public final ShapeState f = new ShapeState();
    /** Bits 0-3 corners, 4-7 edges: set until the builder stores that slot's shadow snapshot. */
    public final BitSet shadowOpFlags = new BitSet(8);
    public final ShapePath.PathOperation[] cornerOperations = new ShapePath.PathOperation[4];
    public final ShapePath.PathOperation[] edgeOperations = new ShapePath.PathOperation[4];
    public final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public ColorStateList strokeColor;

    public f_2(ShapeAppearanceModel model) {
        f.a = model;
        strokePaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public void setShapeAppearanceModel(ShapeAppearanceModel model) {
        f.a = model;
        invalidateSelf();
    }

    /** Sets the stroke width and colour list. */
    public void u(int width, ColorStateList color) {
        strokePaint.setStrokeWidth(width);
        strokeColor = color;
        invalidateSelf();
    }

    /** Sets the stroke width and one colour. */
    public void t(int width, int color) {
        u(width, ColorStateList.valueOf(color));
    }

    @Override
    public void draw(Canvas canvas) {
        if (f.a == null || strokeColor == null || strokePaint.getStrokeWidth() <= 0) {
            return;
        }
        strokePaint.setColor(strokeColor.getColorForState(getState(), strokeColor.getDefaultColor()));
        Path path = new Path();
        shadowOpFlags.set(0, 8);
        new ShapePathBuilder().buildPath(f.a, 1f, new RectF(getBounds()), new ClipPathListener(this), path);
        canvas.drawPath(path, strokePaint);
    }

    @Override
    public void setAlpha(int alpha) {
        strokePaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        strokePaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
