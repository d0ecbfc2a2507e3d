// Stand-in for Firebase Auth's ActionCodeSettings (not served): only the members this project calls.
package com.google.firebase.auth;

public class ActionCodeSettings {
}
