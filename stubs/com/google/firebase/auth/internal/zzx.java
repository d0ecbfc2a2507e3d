// Stand-in for Firebase Auth's internal user (not served): only the members this project calls.
package com.google.firebase.auth.internal;

import com.google.firebase.auth.FirebaseUser;

public abstract class zzx extends FirebaseUser {
}
