// Stand-in for Firebase Auth's internal sign-in operation (not served): only the members this project calls.
package com.google.firebase.auth.api.internal;

public final class m0_2 extends s0_2 {
    public String u;
}
