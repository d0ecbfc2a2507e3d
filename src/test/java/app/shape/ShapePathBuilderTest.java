/*
 * Builds a path for a 200 by 100 rectangle with the same corner settings on all four corners and
 * checks its shape by filling it into a Region. The native graphics mode makes Path and Region
 * compute real geometry under Robolectric.
 */
package app.shape;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;

import app.callbacks.ConverterCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShapePathBuilderTest {
    @Test
    public void buildsRoundedRectangle() {
        ShapeAppearanceModel model = new ShapeAppearanceModel();
        ConverterCache rounded = new ConverterCache(0);
        model.topLeftCorner = model.topRightCorner = model.bottomRightCorner = model.bottomLeftCorner = rounded;
        model.topLeftCornerSize = model.topRightCornerSize = model.bottomRightCornerSize =
                model.bottomLeftCornerSize = new CornerTreatment(20);
        Path path = new Path();
        new ShapePathBuilder().buildPath(model, 1f, new RectF(0, 0, 200, 100), null, path);

        RectF bounds = new RectF();
        path.computeBounds(bounds, true);
        assertEquals(new RectF(0, 0, 200, 100), bounds);
        Region region = new Region();
        // The clip region covers the whole rectangle, so no part of the path is cut away.
        region.setPath(path, new Region(0, 0, 200, 100));
        assertTrue(region.contains(100, 50));
        assertTrue(region.contains(100, 1));
        // Each corner is cut off along a 20 px arc.
        assertFalse(region.contains(2, 2));
        assertFalse(region.contains(197, 2));
        assertFalse(region.contains(197, 97));
        assertFalse(region.contains(2, 97));
        // (8,8) is about 17 px from the arc centre at (20,20), inside the 20 px radius, while
        // (2,2) is about 25 px away and falls outside.
        assertTrue(region.contains(8, 8));
    }
}
