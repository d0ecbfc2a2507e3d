// Stand-in for at.grabner circleprogress' CircleProgressView (not served): a ring filled to the value, out of 100.
package at.grabner.circleprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class CircleProgressView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private float value;

    /**
     * Reads none of the library's own XML attributes in this stub, so bar width and colours stay
     * fixed, unlike CircleProgressView, which takes them from its attributes.
     */
    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(12f * getResources().getDisplayMetrics().density);
    }

    public float getValue() {
        return value;
    }

    /** Sets the filled part, from 0 to 100, and redraws. */
    public void setValue(float value) {
        this.value = Math.max(0f, Math.min(100f, value));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = paint.getStrokeWidth() / 2f;
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        paint.setColor(Color.LTGRAY);
        canvas.drawArc(bounds, 0f, 360f, false, paint);
        paint.setColor(Color.BLUE);
        canvas.drawArc(bounds, -90f, value * 3.6f, false, paint);
    }
}
