/*
 * Fixed replacement intervals of 1, 3, 6 or 12 months.
 */
package app.exam;

public enum ReplacementPeriod {

    month_1,
    month_3,
    month_6,
    month_12;
}
