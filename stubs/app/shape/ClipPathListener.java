// Stand-in for the material library's path listener that stores corner and edge shadow snapshots in its drawable.
package app.shape;

public class ClipPathListener implements ShapePathBuilder.PathListener {
    public final f_2 owner;

    public ClipPathListener(f_2 owner) {
        this.owner = owner;
    }
}
