/*
 * Keeps a MaterialButton's styling values (insets, corner radius, stroke, tints, ripple) and finds
 * the drawables to restyle inside layerDrawable. The getters walk a fixed layout: layer 0 is an
 * InsetDrawable around a LayerDrawable with the back shape at 0 and the main shape at 1. The
 * ripple shape sits at layer 2, or at layer 1 when there are only two layers.
 * setShapeAppearanceModel and updateDrawables go through these getters, so they change nothing
 * while layerDrawable is null.
 */
package app.button;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;
import com.js.mini.eyeexamapp.R;

import com.google.android.material.color.MaterialColors;
import app.shape.f_2;
import app.shape.ShapeAppearanceModel;
import app.shape.m_2;

public class MaterialButtonHelper {

  @NonNull public final MaterialButton button;

  public ShapeAppearanceModel shapeAppearanceModel;

  public int insetLeft;
  public int insetRight;
  public int insetTop;
  public int insetBottom;
  public int cornerRadius;
  public int strokeWidth;
  public PorterDuff.Mode backgroundTintMode;
  public ColorStateList backgroundTint;
  public ColorStateList strokeColor;
  public ColorStateList rippleColor;
  public Drawable rippleDrawable;

  public boolean isPressedState;

  /**
   * When true, updateDrawables gives the back shape the theme's colorSurface instead of
   * transparent.
   */
  public boolean useThemeSurfaceColor = false;
  public boolean hasCompatShadow = false;

  /**
   * Must follow the layer layout the getters expect, or their casts throw ClassCastException.
   */
  public LayerDrawable layerDrawable;

  public boolean hasCheckedState = false;

  public MaterialButtonHelper(@NonNull MaterialButton materialButton,
                              @NonNull ShapeAppearanceModel model) {
    this.button = materialButton;
    this.shapeAppearanceModel = model;
  }

  public void setShapeAppearanceModel(@NonNull ShapeAppearanceModel model) {
    this.shapeAppearanceModel = model;
    if (getMaterialShapeDrawable() != null) {
      f_2 materialShapeDrawable = getMaterialShapeDrawable();
      // The model is written straight into the drawable's field, so invalidateSelf is called to
      // make it redraw.
      materialShapeDrawable.f.a = model;
      materialShapeDrawable.invalidateSelf();
    }
    if (getBackShapeDrawable() != null) {
      f_2 backShapeDrawable = getBackShapeDrawable();
      backShapeDrawable.f.a = model;
      backShapeDrawable.invalidateSelf();
    }
    if (getRippleShape() != null) {
      getRippleShape().setShapeAppearanceModel(model);
    }
  }

  @Nullable
  public m_2 getRippleShape() {
    // For example, three layers give layer 2, two layers give layer 1, and zero or one layer gives
    // null.
    if (layerDrawable != null && layerDrawable.getNumberOfLayers() > 1) {
      return (m_2)
          (layerDrawable.getNumberOfLayers() > 2
              ? layerDrawable.getDrawable(2)
              : layerDrawable.getDrawable(1));
    } else {
      return null;
    }
  }

  @Nullable
  public f_2 getMaterialShapeDrawable() {
    return getShapeDrawable(false);
  }

  @Nullable
  public final f_2 getBackShapeDrawable() {
    return getShapeDrawable(true);
  }

  // Layer 0 of the inset background holds the back drawable, layer 1 the main one.
  @Nullable
  public final f_2 getShapeDrawable(boolean back) {
    if (layerDrawable != null && layerDrawable.getNumberOfLayers() > 0) {
      return (f_2)
          (((LayerDrawable) ((InsetDrawable) layerDrawable.getDrawable(0)).getDrawable())
              .getDrawable(back ? 0 : 1));
    } else {
      return null;
    }
  }

  public final void updateDrawables() {
    f_2 materialShapeDrawable = getMaterialShapeDrawable();
    f_2 backShapeDrawable = getBackShapeDrawable();

    if (materialShapeDrawable != null) {
      materialShapeDrawable.u(strokeWidth, strokeColor);
      // The back shape is styled only inside the main-shape check, so it is skipped whenever no
      // main shape is found.
      if (backShapeDrawable != null) {
        // colorSurface is resolved from the button's own theme context.
        int backgroundColor = useThemeSurfaceColor ? MaterialColors.getColor(button, R.attr.colorSurface) : Color.TRANSPARENT;
        backShapeDrawable.t(strokeWidth, backgroundColor);
      }
    }
  }

}
