package ui.ripple;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;

import androidx.core.graphics.ColorUtils;

/** Gets colors for ripples in different view states. */
public class RippleColors {

  /**
   * State sets for ColorStateList lookups; a set matches an entry only when every state in it is
   * present.
   */
  public static final int[] STATE_PRESSED = {android.R.attr.state_pressed};
  public static final int[] STATE_SELECTED_PRESSED =
      {android.R.attr.state_selected, android.R.attr.state_pressed};
  public static final int[] STATE_SELECTED = {android.R.attr.state_selected};
  public static final int[] STATE_ENABLED_PRESSED =
      {android.R.attr.state_enabled, android.R.attr.state_pressed};

  public static final String TAG = RippleColors.class.getSimpleName();

  /**
   * Returns the color for the given states with its alpha doubled (at most 255), or a transparent
   * color when the list is null.
   *
   * @param colorStateList the color state list.
   * @param states the view states to look up.
   */
  public static int getStateColor(ColorStateList colorStateList, int[] states) {
    // Stays 0, fully transparent, when the list is null, so the result is transparent too.
    int baseColor = 0;

    if (colorStateList != null) {
      // Falls back to the list's default color when no entry matches the given states.
      baseColor = colorStateList.getColorForState(states, colorStateList.getDefaultColor());
    }

    final int alpha = Color.alpha(baseColor);
    // Alpha is doubled and capped at 255: alpha 100 gives 200, alpha 200 gives 255 instead of 400,
    // and 0 stays 0.
    return ColorUtils.setAlphaComponent(baseColor, Math.min((int) (alpha * 2), 255));
  }

  /**
   * Returns the given list, or a transparent one when it is null. On API 22 to 27 logs a warning
   * when the default color is transparent while the enabled and pressed color is not.
   *
   * @param rippleColor color state list used in ripple.
   */
  public static ColorStateList sanitizeColor(ColorStateList rippleColor) {
    if (rippleColor != null) {
      // Warns only on API 22 through 27, and only when the default is transparent but the enabled
      // and pressed color is not; the list is returned unchanged either way.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1
          && Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1
          && Color.alpha(rippleColor.getDefaultColor()) == 0
          && Color.alpha(
                  rippleColor.getColorForState(RippleColors.STATE_ENABLED_PRESSED, Color.TRANSPARENT))
              != 0) {
        Log.w(TAG, "Use a non-transparent color for the default color as it will be used to finish"
            + " ripple animations.");
      }

      return rippleColor;
    }

    // A null input gives a transparent list, so callers never receive null.
    return ColorStateList.valueOf(Color.TRANSPARENT);
  }

  /**
   * Checks whether the state set is enabled and active.
   *
   * @param stateSet the current state set.
   * @return {@code true} if {@link android.R.attr#state_enabled} and at least one of focused,
   *     pressed or hovered are in the set, {@code false} otherwise.
   */
  public static boolean isEnabledAndActive(int[] stateSet) {
    boolean enabled = false;
    boolean activeValue = false;
    // The order of states does not matter; an empty array returns false.
    for (int state : stateSet) {
      if (state == android.R.attr.state_enabled) {
        enabled = true;
      } else if (state == android.R.attr.state_focused || state == android.R.attr.state_pressed
          || state == android.R.attr.state_hovered) {
        activeValue = true;
      }
    }
    return enabled && activeValue;
  }
}
