/*
 * Sorts MeasurementEntry objects by measurement.ordinal() ascending. Any other argument type
 * throws ClassCastException.
 */
package app.jallato;

import measurement.MeasurementEntry;

import java.util.Comparator;

public class OrdinalComparator implements Comparator {
    @Override
    public int compare(Object left, Object right) {
        MeasurementEntry l = (MeasurementEntry) left;
        MeasurementEntry r = (MeasurementEntry) right;

        return l.measurement.ordinal() - r.measurement.ordinal();
    }
}
