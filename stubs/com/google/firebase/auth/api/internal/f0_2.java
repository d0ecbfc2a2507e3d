// Stand-in for a Firebase Auth internal operation (not served; R8 name kept): its request.
package com.google.firebase.auth.api.internal;

public final class f0_2 extends s0_2 {
    public Object u;
}
