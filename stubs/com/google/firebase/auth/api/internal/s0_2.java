// Stand-in for Firebase Auth's internal operation base class (not served): only the members this project calls.
package com.google.firebase.auth.api.internal;

import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.PhoneAuthProvider;

import java.util.ArrayList;
import java.util.List;

public abstract class s0_2 {
    public zzfx<?> g;

    public final List<PhoneAuthProvider.OnVerificationStateChangedCallbacks> h = new ArrayList<>();

    public boolean r;

    public FirebaseUser d;

    public Object b;

    /** An operation's request values. */
    public static final class Request {
        public String first;

        public String second;

        public String third;

        public String zza() {
            return this.first;
        }

        public String zzb() {
            return this.second;
        }

        public String zzc() {
            return this.third;
        }
    }
}
