/*
 * Checks RippleColors.getStateColor against a two-entry ColorStateList under Robolectric.
 */
package ui.ripple;

import static org.junit.Assert.assertEquals;

import android.content.res.ColorStateList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RippleColorsTest {
    @Test
    public void pressedStateGivesPressedColorWithDoubledAlpha() {
        ColorStateList colors = new ColorStateList(
                new int[][] {{android.R.attr.state_pressed}, {}},
                new int[] {0x40FF0000, 0x100000FF});
        // The pressed entry 0x40FF0000 comes back with its alpha 0x40 doubled to 0x80; selected
        // matches only the empty catch-all entry, so 0x100000FF becomes 0x200000FF.
        assertEquals(0x80FF0000, RippleColors.getStateColor(colors, RippleColors.STATE_PRESSED));
        assertEquals(0x200000FF, RippleColors.getStateColor(colors, RippleColors.STATE_SELECTED));
    }
}
