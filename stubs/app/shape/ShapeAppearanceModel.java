// Stand-in for the material library's ShapeAppearanceModel: a corner shape and size per corner and an edge per side.
package app.shape;

import app.callbacks.ConverterCache;

public class ShapeAppearanceModel {
    /**
     * Corners start null here; material's model defaults each one to a rounded treatment.
     */
    public ConverterCache topRightCorner;
    public ConverterCache bottomRightCorner;
    public ConverterCache bottomLeftCorner;
    public ConverterCache topLeftCorner;
    public CornerTreatment topRightCornerSize = new CornerTreatment(0);
    public CornerTreatment bottomRightCornerSize = new CornerTreatment(0);
    public CornerTreatment bottomLeftCornerSize = new CornerTreatment(0);
    public CornerTreatment topLeftCornerSize = new CornerTreatment(0);
    public EdgeTreatment rightEdge = new EdgeTreatment();
    public EdgeTreatment bottomEdge = new EdgeTreatment();
    public EdgeTreatment leftEdge = new EdgeTreatment();
    public EdgeTreatment topEdge = new EdgeTreatment();
}
