// Stand-in for Firebase Auth's internal API options (not served): only the members this project calls.
package com.google.firebase.auth.api.internal;

public class zzat {
    public boolean zza;
}
