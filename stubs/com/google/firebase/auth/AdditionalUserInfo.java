// Stand-in for Firebase Auth's AdditionalUserInfo (not served): only the members this project calls.
package com.google.firebase.auth;

public interface AdditionalUserInfo {
}
