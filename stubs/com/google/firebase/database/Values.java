// Stand-in helper for the Firebase Realtime Database stand-in (not served): converts stored values to the asked class.
package com.google.firebase.database;

final class Values {
    private Values() {
    }

    @SuppressWarnings("unchecked")
    static <T> T convert(Object value, Class<T> valueType) {
        if (value == null) {
            return null;
        }
        if (value instanceof Number) {
            Number number = (Number) value;
            if (valueType == Integer.class) {
                return (T) Integer.valueOf(number.intValue());
            } else if (valueType == Long.class) {
                return (T) Long.valueOf(number.longValue());
            } else if (valueType == Double.class) {
                return (T) Double.valueOf(number.doubleValue());
            } else if (valueType == Float.class) {
                return (T) Float.valueOf(number.floatValue());
            }
        }
        // Other mismatches throw ClassCastException here, where Firebase's own value mapper throws
        // DatabaseException.
        return valueType.cast(value);
    }
}
