// Stand-in for Firebase Realtime Database's DatabaseError (not served): the in-memory tree reports no errors.
package com.google.firebase.database;

public class DatabaseError {
}
