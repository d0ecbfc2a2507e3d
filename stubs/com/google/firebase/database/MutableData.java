// Stand-in for Firebase Realtime Database's MutableData (not served): the value a transaction reads and sets.
package com.google.firebase.database;

public class MutableData {
    Object value;

    MutableData(Object value) {
        this.value = value;
    }

    public <T> T getValue(Class<T> valueType) {
        return Values.convert(value, valueType);
    }

    public void setValue(Object value) {
        this.value = value;
    }
}
