// Stand-in for a CameraX device quirk (not served; type only).
package compat;

public interface DeviceWorkaround {
}
