// Stand-in for the camera library's camera-characteristics wrapper (R8 name kept): reads a key from the platform characteristics.
package p;

import android.hardware.camera2.CameraCharacteristics;

public final class e_2 {
   public final CameraCharacteristics characteristics;

   public e_2(CameraCharacteristics characteristics) {
      this.characteristics = characteristics;
   }

   public <T> T a(CameraCharacteristics.Key<T> key) {
      // Reads the platform object on every call, whereas CameraX's wrapper caches the values it
      // has read, per key.
      return this.characteristics.get(key);
   }
}
