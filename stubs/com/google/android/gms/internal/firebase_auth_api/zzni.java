// Stand-in for Firebase Auth's internal request (not served): only the members this project calls.
package com.google.android.gms.internal.firebase_auth_api;

public final class zzni {
}
