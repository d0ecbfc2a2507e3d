// Stand-in for Firebase's InternalAuthProvider (firebase-auth-interop, not served): only the members this project calls.
package com.google.firebase.auth.internal;

public interface InternalAuthProvider {
}
