// Stand-in for the material library's corner size, here an absolute size in pixels.
package app.shape;

import android.graphics.RectF;

public class CornerTreatment {
    public final float size;

    public CornerTreatment(float size) {
        this.size = size;
    }

    public float getSize(RectF bounds) {
        return size;
    }
}
