// Stand-in for a Firebase Auth internal operation (not served; R8 name kept): its request.
package com.google.firebase.auth.api.internal;

public final class x_2 extends s0_2 {
    public s0_2.Request u;
}
