// Stand-in for Firebase Realtime Database's DataSnapshot (not served): the path a transaction ran on.
package com.google.firebase.database;

public class DataSnapshot {
    private final DatabaseReference ref;

    DataSnapshot(DatabaseReference ref) {
        this.ref = ref;
    }

    public DatabaseReference getRef() {
        return ref;
    }
}
