// Stand-in for the camera view's texture surface (R8 name kept): the next-frame completer slot.
package androidx.camera.view;

import java.util.concurrent.atomic.AtomicReference;

public class q_2 {
    public final AtomicReference<e0.b_2.a_2> j = new AtomicReference<>();
}
