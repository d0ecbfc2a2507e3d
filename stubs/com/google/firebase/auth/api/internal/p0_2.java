// Stand-in for Firebase Auth's internal phone operation (not served): only the members this project calls.
package com.google.firebase.auth.api.internal;

import com.google.firebase.auth.PhoneAuthCredential;

public final class p0_2 extends s0_2 {
    public PhoneAuthCredential u;
}
