// Stand-in for Firebase Realtime Database's DataSnapshot (not served): a value read at one path.
package com.google.firebase.database;

public class DataSnapshot {
    private final DatabaseReference ref;
    private final Object value;

    DataSnapshot(DatabaseReference ref, Object value) {
        this.ref = ref;
        this.value = value;
    }

    public <T> T getValue(Class<T> valueType) {
        return Values.convert(value, valueType);
    }
}
