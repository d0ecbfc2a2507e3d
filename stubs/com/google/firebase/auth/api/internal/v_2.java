// Stand-in for a Firebase Auth internal operation (not served; R8 name kept): works on the signed-in user.
package com.google.firebase.auth.api.internal;

public final class v_2 extends s0_2 {
}
