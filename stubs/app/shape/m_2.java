// Stand-in for the material library's Shapeable interface (R8 name kept).
package app.shape;

/**
 * Declares only the setter in this stub; the material library's Shapeable also declares
 * getShapeAppearanceModel.
 */
public interface m_2 {
    void setShapeAppearanceModel(ShapeAppearanceModel model);
}
