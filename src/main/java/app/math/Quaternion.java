/*
 * An immutable value type for a rotation quaternion, built from four parts or from a scalar and a
 * vector.
 */
package app.math;

/**
 * A rotation quaternion w + xi + yj + zk.
 */
public class Quaternion {
    public final double w;
    public final double x;
    public final double y;
    public final double z;

    public Quaternion(double w, double x, double y, double z) {
        this.w = w;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /**
     * Builds the quaternion from its scalar part and its vector part {x, y, z}.
     */
    public Quaternion(double scalar, double[] vector) {
        // Only the first three elements are read; a shorter array throws
        // ArrayIndexOutOfBoundsException. (1, {0, 0, 0}) gives the identity rotation.
        this(scalar, vector[0], vector[1], vector[2]);
    }
}
