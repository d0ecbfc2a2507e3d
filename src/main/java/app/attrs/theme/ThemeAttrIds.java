/*
 * Holds five public int arrays of theme attribute ids; as with any final array field, only the
 * reference is fixed and the elements stay writable.
 */
package app.attrs.theme;

/** Groups of attribute ids. */
public final class ThemeAttrIds {
  /**
   * Its first id, 16842960, also appears in themeAttrGroupFive.
   */
  public static final int[] themeAttrGroupOne = {
    16842960,
    2130968936,
    2130968985,
    2130968993,
    2130969137,
    2130969336,
    2130969337,
    2130969338,
    2130969339
  };

  public static final int[] themeAttrGroupTwo = {16842755, 16843245, 2130968659, 2130969296};

  public static final int[] themeAttrGroupThree = {16844014, 2130968605, 2130969269, 2130969621};

  /**
   * A single-element group, still kept as an array.
   */
  public static final int[] themeAttrGroupFour = {2130969446};

  public static final int[] themeAttrGroupFive = {16842753, 16842960};
}
