// Stand-in for Firebase Auth's internal re-authentication operation (not served): only the members this project calls.
package com.google.firebase.auth.api.internal;

import com.google.firebase.auth.PhoneAuthCredential;

public final class q0_2 extends s0_2 {
    public PhoneAuthCredential u;
}
