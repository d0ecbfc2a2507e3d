// Stand-in for a Firebase Auth internal operation (not served; R8 name kept): its request, built for the signed-in user.
package com.google.firebase.auth.api.internal;

import com.google.firebase.auth.FirebaseUser;

public final class m_2 extends s0_2 {
    public UserRequest u;

    public static final class UserRequest {
        public String zza(FirebaseUser user) {
            return user.zze();
        }
    }
}
