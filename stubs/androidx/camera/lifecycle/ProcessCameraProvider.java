// Stand-in for CameraX's ProcessCameraProvider: the camera is a device, so binding records the use cases and opens nothing.
package androidx.camera.lifecycle;

import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ProcessCameraProvider {
    public static final ProcessCameraProvider c_4 = new ProcessCameraProvider();

    public u.v_2 cameraX;
    public final List<u.p0_2> bound = new ArrayList<>();

    public Object a(LifecycleOwner owner, u.n_2 selector, u.p0_2... useCases) {
        bound.addAll(Arrays.asList(useCases));
        return null;
    }
}
