/*
 * Radio button whose tint can come from the Material theme colours. The constructor wraps the
 * context in a theme overlay and reads an explicit buttonTint and a useMaterialThemeColors flag.
 * When the view is attached, it builds the theme-based tint only if the flag is set and no tint is
 * present. That tint is layered over the surface colour and cached after its first build.
 */
package app.material.radio;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.js.mini.eyeexamapp.R;

import com.google.android.material.internal.ThemeEnforcement;

import com.google.android.material.resources.MaterialResources;

/** A radio button that can tint itself from the theme's colors. */
public class MaterialRadioButton extends AppCompatRadioButton {
  /**
   * Each row is paired with the colour at the same index in getMaterialThemeColorsTintList; rows
   * cover every enabled/checked combination, with a minus sign meaning the state is absent.
   */
  public static final int[][] stateList = new int[][]{
          new int[] {android.R.attr.state_enabled, android.R.attr.state_checked},
          new int[] {android.R.attr.state_enabled, -android.R.attr.state_checked},
          new int[] {-android.R.attr.state_enabled, android.R.attr.state_checked},
          new int[] {-android.R.attr.state_enabled, -android.R.attr.state_checked},
  };

  /**
   * Built lazily on first use and then reused, so theme colours are read only once per view.
   */
  public ColorStateList materialTintList;

  public boolean useMaterialThemeColors;

  public MaterialRadioButton(Context context, AttributeSet attrs) {
    // The overlay-wrapped context is what getContext returns afterwards, so later attribute and
    // colour lookups see the overlay.
    super(
        com.google.android.material.theme.overlay.MaterialThemeOverlay.wrap(
            context, attrs, R.attr.radioButtonStyle,
            R.style.Widget_MaterialComponents_CompoundButton_RadioButton),
        attrs,
        R.attr.radioButtonStyle);

    Context themedContext = getContext();

    TypedArray attributes =
        ThemeEnforcement.obtainStyledAttributes(
            themedContext,
            attrs,
            com.google.android.material.R.styleable.MaterialRadioButton,
            R.attr.radioButtonStyle,
            R.style.Widget_MaterialComponents_CompoundButton_RadioButton);
    // The styleable indices come from the build's R, which orders them by attribute id.
    if (attributes.hasValue(com.google.android.material.R.styleable.MaterialRadioButton_buttonTint)) {
      setButtonTintList(MaterialResources.getColorStateList(themedContext, attributes, com.google.android.material.R.styleable.MaterialRadioButton_buttonTint));
    }
    useMaterialThemeColors = attributes.getBoolean(com.google.android.material.R.styleable.MaterialRadioButton_useMaterialThemeColors, false);
    // Releases the TypedArray once both values have been read; it must not be used after this.
    attributes.recycle();
  }

  @Override
  public void onAttachedToWindow() {
    super.onAttachedToWindow();
    // An explicit buttonTint set in the constructor makes getButtonTintList non-null, so it takes
    // priority over the theme colours.
    if (useMaterialThemeColors && getButtonTintList() == null) {
      setUseMaterialThemeColors(true);
    }
  }

  /**
   * Applies custom coloring that makes this radio button work with Material Theme colors.
   *
   * <p>Caution: You shouldn't call this method if you've set the button tint.
   */
  public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
    this.useMaterialThemeColors = useMaterialThemeColors;
    // Passing false clears any tint by setting null, including one set earlier through buttonTint.
    setButtonTintList(useMaterialThemeColors ? getMaterialThemeColorsTintList() : null);
  }

  private ColorStateList getMaterialThemeColorsTintList() {
    if (materialTintList == null) {
      int colorControlActivated = com.google.android.material.color.MaterialColors.getColor(this, R.attr.colorControlActivated);
      int colorOnSurface = com.google.android.material.color.MaterialColors.getColor(this, R.attr.colorOnSurface);
      int colorSurface = com.google.android.material.color.MaterialColors.getColor(this, R.attr.colorSurface);

      // Each colour is the theme colour laid over colorSurface at a given opacity: full activated
      // colour when enabled and checked, onSurface at 0.54 when enabled and unchecked, and
      // onSurface at 0.38 for both disabled rows.
      int[] colorList = new int[stateList.length];
      colorList[0] = com.google.android.material.color.MaterialColors.layer(colorSurface, colorControlActivated, 1.0f);
      colorList[1] = com.google.android.material.color.MaterialColors.layer(colorSurface, colorOnSurface, 0.54f);
      colorList[2] = com.google.android.material.color.MaterialColors.layer(colorSurface, colorOnSurface, 0.38f);
      colorList[3] = com.google.android.material.color.MaterialColors.layer(colorSurface, colorOnSurface, 0.38f);

      materialTintList = new ColorStateList(stateList, colorList);
    }
    return materialTintList;
  }
}
