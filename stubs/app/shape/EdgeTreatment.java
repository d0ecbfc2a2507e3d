// Stand-in for the material library's edge treatment: a straight edge along +x.
package app.shape;

public class EdgeTreatment {
    public void getEdgePath(float length, float center, float interpolation, ShapePath shapePath) {
        shapePath.lineTo(length, 0);
    }
}
