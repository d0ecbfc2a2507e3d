package app.orientation;

/**
 * A source of device orientation.
 */
public interface OrientationProvider {
}
