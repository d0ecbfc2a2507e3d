// Stand-in for the CameraX function mapping the CameraX instance to the camera provider (R8 name); CameraX is not served.
package v;

import androidx.camera.lifecycle.ProcessCameraProvider;

public class h1_2 {
    public static final h1_2 g = new h1_2();

    public Object apply(Object cameraX) {
        ProcessCameraProvider.c_4.cameraX = (u.v_2) cameraX;
        return ProcessCameraProvider.c_4;
    }
}
