// Stand-in for Firebase Auth's AuthResult (not served): only the members this project calls.
package com.google.firebase.auth;

public interface AuthResult {
    FirebaseUser getUser();

    AdditionalUserInfo getAdditionalUserInfo();
}
