// Stand-in for Firebase Auth's internal verification callback poster (not served): only the members this project calls.
package com.google.firebase.auth.api.internal;

public final class t0_2 {
    public final s0_2 a;

    public t0_2(s0_2 a) {
        this.a = a;
    }
}
