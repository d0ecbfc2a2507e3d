// Stand-in for the CameraX instance (R8 name): the camera is a device, so it initialises with no cameras.
package u;

import android.content.Context;

public class v_2 {
    public static final Object m = new Object();
    // The configuration provider, set once.
    public static w_2.b_2 o;
    private static y.c_2<v_2> instance;

    public final Context context;

    public v_2(Context context) {
        this.context = context;
    }

    // The instance future, failed when CameraX is not initialised.
    public static s4.a_2<v_2> c() {
        if (instance == null) {
            return y.c_2.failed(new IllegalStateException("Must call CameraX.initialize() first"));
        }
        return instance;
    }

    public static void f() {
        instance = null;
    }

    public static w_2.b_2 b(Context context) {
        return new w_2.b_2() {
            @Override
            public w_2 getCameraXConfig() {
                return new w_2();
            }
        };
    }

    public static void d(Context context) {
        instance = y.c_2.of(new v_2(context.getApplicationContext()));
    }
}
