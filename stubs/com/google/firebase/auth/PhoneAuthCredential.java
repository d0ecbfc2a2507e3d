// Stand-in for Firebase Auth's PhoneAuthCredential (not served): only the members this project calls.
package com.google.firebase.auth;

public class PhoneAuthCredential {
    private final String value;

    public PhoneAuthCredential(String value) {
        this.value = value;
    }

    public String zza() {
        return value;
    }
}
