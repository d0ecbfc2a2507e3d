// Stand-in for Firebase Auth's internal service handle (not served): only the members this project calls.
package com.google.firebase.auth.api.internal;

public final class zzel {
}
