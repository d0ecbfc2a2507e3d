// Stand-in for Firebase Auth's FirebaseAuthUserCollisionException (not served): only the members this project calls.
package com.google.firebase.auth;

import com.google.firebase.FirebaseException;

public class FirebaseAuthUserCollisionException extends FirebaseException {
    public String value;

    public FirebaseAuthUserCollisionException(String message) {
        super(message);
    }

    public FirebaseAuthUserCollisionException zza(String value) {
        this.value = value;
        return this;
    }
}
