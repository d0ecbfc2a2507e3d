// Stand-in for Firebase Auth's internal verification state (not served): only the members this project calls.
package com.google.firebase.auth.internal;

public final class zzbn {
}
