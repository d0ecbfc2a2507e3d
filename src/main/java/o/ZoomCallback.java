/*
 * Reports the maximum zoom as the value read through characteristics.a for
 * SCALER_AVAILABLE_MAX_DIGITAL_ZOOM and the minimum as a fixed 1.0; methods a, e and b have empty
 * bodies.
 */
package o;

import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.TotalCaptureResult;

public final class ZoomCallback implements f1_2.b_2 {
   public final p.e_2 characteristics;

   public ZoomCallback(p.e_2 characteristics) {
      this.characteristics = characteristics;
   }

   @Override
   public float c() {
      Float maxZoom = this.characteristics.a(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM);
      float zoom;
      // A device that reports no value gets 1.0, the same as the minimum that d returns.
      if (maxZoom == null) {
         zoom = 1.0F;
      } else {
         zoom = maxZoom;
      }

      return zoom;
   }

   @Override
   public float d() {
      return 1.0F;
   }

   @Override
   public void a(TotalCaptureResult result) {
   }

   @Override
   public void e() {
   }

   @Override
   public void b(n.a_2.a_3 builder) {
   }
}
