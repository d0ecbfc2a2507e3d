// Stand-in for CameraX's PreviewView: a plain frame, since no camera frames arrive.
package androidx.camera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PreviewView extends FrameLayout {
    private final u.h0_2.d_2 surfaceProvider = new u.h0_2.d_2() {
    };

    public PreviewView(Context context) {
        super(context);
    }

    public PreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public u.h0_2.d_2 getSurfaceProvider() {
        return surfaceProvider;
    }
}
