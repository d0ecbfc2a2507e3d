/*
 * A Runnable that hands the activity's finished camera provider to bindPreview.
 */
package camera;

import java.util.concurrent.ExecutionException;

import com.js.mini.eyeexamapp.PantoscopicActivity;

/**
 * Binds the camera preview once the activity's camera provider is ready.
 */
public class CameraListener implements Runnable {
    public final PantoscopicActivity activity;

    public CameraListener(PantoscopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            // get() blocks until the provider future completes, so running this before then holds
            // up the calling thread.
            activity.bindPreview(activity.cameraProviderFuture.get());
        } catch (ExecutionException | InterruptedException e) {
            // No provider means no preview; the tilt reading works without it.
        }
    }
}
