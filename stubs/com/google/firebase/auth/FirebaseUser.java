// Stand-in for Firebase Auth's FirebaseUser (not served): only the members this project calls.
package com.google.firebase.auth;

import com.google.firebase.FirebaseApp;

public abstract class FirebaseUser {
    public abstract FirebaseApp zzc();

    public abstract String zze();
}
