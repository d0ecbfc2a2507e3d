// Stand-in for the camera library's zoom control holder (R8 name kept; only the zoom-implementation type).
package o;

import android.hardware.camera2.TotalCaptureResult;

public final class f1_2 {
   public interface b_2 {
      void a(TotalCaptureResult result);

      void b(n.a_2.a_3 builder);

      float c();

      float d();

      void e();
   }
}
