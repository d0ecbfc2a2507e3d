/*
 * Holds five public int arrays of attribute ids, grouped without any behaviour of their own; the
 * array references are final but their elements can still be changed by any caller.
 */
package app.attrs.core;

/** Groups of attribute ids. */
public final class AttrIds {
  /**
   * Shares its first value, 16843173, with attrGroupFive.
   */
  public static final int[] attrGroupOne = {
    16843173, 16843551, 16844359, 2130968651, 2130969132
  };
  public static final int[] attrGroupTwo = {
    2130969047,
    2130969048,
    2130969049,
    2130969050,
    2130969051,
    2130969052,
    2130969053
  };
  public static final int[] attrGroupThree = {
    16844082,
    16844083,
    16844095,
    16844143,
    16844144,
    2130969045,
    2130969054,
    2130969055,
    2130969056,
    2130969619
  };
  /**
   * With twelve entries, this is the largest group here; its values are listed in ascending order.
   */
  public static final int[] attrGroupFour = {
    16843165,
    16843166,
    16843169,
    16843170,
    16843171,
    16843172,
    16843265,
    16843275,
    16844048,
    16844049,
    16844050,
    16844051
  };

  public static final int[] attrGroupFive = {16843173, 16844052};
}
