// Stand-in for CameraX's Preview use case (R8 name): the camera is a device, so no frames are produced.
package u;

import android.util.Size;

import java.util.concurrent.Executor;

public class h0_2 extends p0_2 {
    public static final Executor s = d3.a_2.e();

    public final v.x0_2 f;
    public d_2 l;
    public Executor m;
    // Set when a surface provider arrives before the camera is attached.
    public boolean p;
    // The attached resolution, null while no camera is attached.
    public Size g;
    public Object k;

    public h0_2(v.x0_2 config) {
        this.f = config;
    }

    public boolean p() {
        return false;
    }

    public void q() {
    }

    public String b() {
        return null;
    }

    public c_3 o(String cameraId, v.x0_2 config, Size resolution) {
        return new c_3();
    }

    public void g() {
    }

    // The session configuration builder.
    public static class c_3 {
        public Object d() {
            return null;
        }
    }

    public interface d_2 {
    }

    public static class b_2 {
        public final v.s0_2 options;

        public b_2(v.s0_2 options) {
            this.options = options;
        }

        public v.x0_2 a() {
            return new v.x0_2(options);
        }
    }
}
